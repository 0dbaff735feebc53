package app.core

/** The snack bars under the name the activation sheet's view model takes from Koin. */
typealias NotificationsProvider2 = SnackBarHost
