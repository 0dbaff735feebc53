package core

/** The screens' message service under the name its callers use; it is [app.core.SnackBarHost]. */
typealias NotificationManager2 = app.core.SnackBarHost
