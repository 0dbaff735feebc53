package app.core

/** The view models' base under the name the credit history and reward view models use. */
typealias BaseViewModel = BaseViewModel2
