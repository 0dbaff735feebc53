package core

/** The screens' message service under the name its callers use: it is [app.core.SnackBarHost]. */
typealias SnackBarNotifier = app.core.SnackBarHost
