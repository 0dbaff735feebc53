package app.core

/** The base view model the screens name BaseViewModel is the one in the build. */
typealias BaseViewModel = BaseViewModel2
