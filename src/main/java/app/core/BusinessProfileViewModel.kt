package app.core

import androidx.lifecycle.MutableLiveData

/**
 * The business-profile invitation screen. [token] is the invitation link's token; adding the
 * profile sends it to the backend. Once added, the map shows its profile-switch tutorial
 * (KEY_SHOW_B2B_CHANGE_PROFILE_TUTORIAL, which the rental sheet reads) and the screen goes home;
 * a refused invitation is shown on the screen's snackbar.
 */
class BusinessProfileViewModel(
    private val token: String?,
    private val createBusinessProfile: CreateBusinessProfileUseCase,
    private val snackBarHost: SnackBarHost,
    private val preferences: SharedPreferenceService
) : BaseViewModel2() {

    val loading = MutableLiveData(false)

    val navigationEvents = LiveEvent<NavigationEvent>()

    fun addBusinessProfile() {
        // Without a token there is no invitation to accept.
        val token = token ?: return navigationEvents.post(NavigationEvent.Close)
        loading.value = true
        addDisposable(createBusinessProfile.createBusinessProfile(token).subscribe({
            loading.value = false
            preferences.putBoolean("KEY_SHOW_B2B_CHANGE_PROFILE_TUTORIAL", true)
            navigationEvents.post(NavigationEvent.OpenMain)
        }, { error ->
            loading.value = false
            snackBarHost.showError(error)
        }))
    }

    sealed class NavigationEvent {
        object OpenMain : NavigationEvent()
        object Close : NavigationEvent()
    }
}
