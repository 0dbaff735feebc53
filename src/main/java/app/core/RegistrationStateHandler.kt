package app.core

// TEMP placeholder for the account helper's RegistrationStateHandler (must be public: the deep-link
// view model's constructor takes it) and its RegistrationState {Pending, Error, Completed}.
class RegistrationStateHandler {
    fun applyState(state: RegistrationState) {}
}

enum class RegistrationState { Pending, Error, Completed }
