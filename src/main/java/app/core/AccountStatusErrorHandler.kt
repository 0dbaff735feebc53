package app.core

/**
 * When the account status cannot be read, the error is logged and [fallback] runs.
 */
class AccountStatusErrorHandler(private val fallback: () -> Unit) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Logger.e(error)
        fallback()
    }
}
