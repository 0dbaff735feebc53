package app.core

/** The screens' message service under the name its callers use; it is [SnackBarHost]. */
typealias NotificationManager2 = SnackBarHost
