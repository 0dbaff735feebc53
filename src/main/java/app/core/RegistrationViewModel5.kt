package app.core

import androidx.lifecycle.MutableLiveData

internal open class RegistrationViewModel5(
    val errorHandler: ErrorHandler,
    private val notificationManager: SnackBarHost,
    private val cityService: CityService,
    private val registrationRepository: RegistrationRepository,
    private val accountService: AccountService,
) : BaseViewModel2() {

    val navigationEvents: MutableLiveData<NavigationEvent> = LiveEvent()
    val privacyEvents: MutableLiveData<TextResource> = MutableLiveData<TextResource>()
    val termsEvents: MutableLiveData<TextResource> = MutableLiveData<TextResource>()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Submit starts disabled and the dialog starts visible. The other flags hold no value until
     * first set.
     */
    val isSubmitEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    val isDialogVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }

    /**
     * PrivacyLink and TermsLink carry the URL to open; CloseEvent carries no data.
     */
    sealed class NavigationEvent {
        data class PrivacyLink(val url: String) : NavigationEvent()
        data class TermsLink(val url: String) : NavigationEvent()
        object CloseEvent : NavigationEvent()
    }

    init {
        // Marks the city service as loading as soon as the view model is created.
        cityService.setLoading(true)
    }

    /** The terms check box changed: the accept button's enabled flag (isLoading) flips. */
    fun checkTerms() {
        isLoading.value = isLoading.value != true
    }

    /** The city's privacy policy; with no URL no navigation happens. */
    fun openPrivacy() {
        cityService.getCountryCode()?.let { navigationEvents.value = NavigationEvent.PrivacyLink(it) }
    }

    /** The city's terms and conditions; with no URL no navigation happens. */
    fun openTerms() {
        cityService.getLanguage()?.let { navigationEvents.value = NavigationEvent.TermsLink(it) }
    }

    /**
     * Accepts the city's current service documents (PATCH updateUser): the progress shows in
     * place of the content while the request runs; success closes the screen, an error brings the
     * content back. The selected city must be set, or checkNotNull throws before anything is sent.
     */
    fun acceptTerms() {
        isSubmitEnabled.value = true
        isDialogVisible.value = false
        val documents = checkNotNull(cityService.getSelectedCity()).documents
        addDisposable(
            registrationRepository.acceptServiceAgreement(documents.version, documents.serviceDocumentsId)
                .subscribe({ navigationEvents.value = NavigationEvent.CloseEvent }, { error ->
                    isSubmitEnabled.value = false
                    isDialogVisible.value = true
                    errorHandler.handle(error)
                })
        )
    }
}
