package app.core

/**
 * Stateless singleton usable wherever a no-argument function is expected.
 */
object OkButtonClickLogger : () -> Unit {
  override fun invoke() = Log2.logger.info("On OK button clicked")
}
