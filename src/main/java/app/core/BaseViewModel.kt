package app.core

/** The view models that add Rx subscriptions and drop them when cleared: one class, two names. */
typealias BaseViewModel = BaseViewModel2
