/*
 * Maps a registration state onto two flags in the user session store.
 */
package app.core

/**
 * Public: the public DeepLinkViewModel takes it as a constructor property.
 */
class RegistrationStateHandler(private val registrationPreferences: UserSessionStore) {

    enum class RegistrationState { Pending, Error, Completed }

    /**
     * Pending only sets the update flag. Error clears both flags. Completed only sets onboarding
     * complete and leaves the update flag as it was.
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
