package app.core

import androidx.lifecycle.MutableLiveData

internal open class RegistrationViewModel5(
    override val errorHandler: ErrorHandler,
    private val notificationManager: NotificationManager2,
    private val cityService: CityService,
    private val registrationRepository: RegistrationRepository,
    private val accountService: AccountService,
) : BaseViewModel() {

    private val navigationEvents: MutableLiveData<NavigationEvent> = LiveEvent()
    private val privacyEvents: MutableLiveData<TextResource> = MutableLiveData<TextResource>()
    private val termsEvents: MutableLiveData<TextResource> = MutableLiveData<TextResource>()
    private val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    /**
     * Submit starts disabled and the dialog starts visible. The other flags hold no value until
     * first set.
     */
    private val isSubmitEnabled: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }
    private val isDialogVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = true }

    /**
     * Privacy and Terms carry the URL to open; CloseEvent carries no data.
     */
    sealed class NavigationEvent {
        data class Privacy(val url: String) : NavigationEvent()
        data class Terms(val url: String) : NavigationEvent()
        object CloseEvent : NavigationEvent()
    }

    init {
        // Marks the city service as loading as soon as the view model is created.
        cityService.setLoading(true)
    }
}
