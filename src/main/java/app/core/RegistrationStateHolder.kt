/*
 * Keeps a UserSessionStore and defines four registration states: loading, success, failure and
 * cancelled.
 */
package app.core

class RegistrationStateHolder(val registrationPreferences: UserSessionStore) {

    sealed class RegistrationState {

        object Loading : RegistrationState()

        object Success : RegistrationState()

        object Failure : RegistrationState()

        object Cancelled : RegistrationState()
    }
}
