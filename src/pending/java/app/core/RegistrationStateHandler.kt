package app.core

internal class RegistrationStateHandler(private val registrationPreferences: RegistrationPreferences) {

    /**
     * Pending leaves onboarding untouched, Completed leaves pending untouched; only Error resets
     * both flags.
     */
    fun applyState(state: RegistrationState) = when (state) {
        RegistrationState.Pending -> {
            registrationPreferences.setUpdatePending(true)
        }
        RegistrationState.Error -> {
            registrationPreferences.setUpdatePending(false)
            registrationPreferences.setOnboardingComplete(false)
        }
        RegistrationState.Completed -> {
            registrationPreferences.setOnboardingComplete(true)
        }
    }
}
