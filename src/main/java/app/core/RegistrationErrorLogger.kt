/*
 * Error handler that logs any throwable with a fixed registration-step message.
 */
package app.core

object RegistrationErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger2.error(error, "RegistrationStep error")
    }
}
