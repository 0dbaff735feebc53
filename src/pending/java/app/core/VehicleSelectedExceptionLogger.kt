/*
 * Forwards vehicle selection errors to AppLogger with a fixed message.
 */
package app.core

object VehicleSelectedExceptionLogger : VehicleSelectedExceptionListener {
    override fun invoke(e: Throwable) {
        AppLogger.logException(e, "Vehicle selected exception")
    }
}
