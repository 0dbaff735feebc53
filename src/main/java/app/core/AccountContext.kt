package app.core

/**
 * Account and snackbar access stay protected; tracking is public to callers.
 */
open class AccountContext(
    protected val accountService: AccountService2,
    val trackingService: TrackingService,
    protected val notificationManager: SnackBarHost
)
