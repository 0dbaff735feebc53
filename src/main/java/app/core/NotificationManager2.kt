package app.core

/** The app's notification manager under the name its screens and view models use. */
typealias NotificationManager2 = SnackBarHost
