package app.core

/** The registration step a user continues with: the screens' [NavigationState]. */
typealias RegistrationStep = NavigationState
