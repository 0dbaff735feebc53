/*
 * No-argument callback that logs a fixed message through AppLogger2 on each call.
 */
package app.core

object OkButtonClickLogger : () -> Unit {
  override fun invoke() = AppLogger2.logger.log("On OK button clicked")
}
