package app.core

/** Logs an error of the next registration step's lookup. */
class RegistrationErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = AppLogger2.error(error, "getNextStep")

    companion object {
        @JvmField
        val instance = RegistrationErrorLogger()
    }
}
