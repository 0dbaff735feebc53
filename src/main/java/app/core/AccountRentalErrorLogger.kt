package app.core

/** Logs an error of the account and rental stream the reserve button follows. */
class AccountRentalErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = AppLogger2.error(error, "observeAccountAndRental")

    companion object {
        @JvmField
        val instance = AccountRentalErrorLogger()
    }
}
