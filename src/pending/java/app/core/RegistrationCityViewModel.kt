package app.core

import com.we.weshare.design.view.LoadingFAB

/**
 * Navigation members come from registrationMenuDelegate through StartNavigation delegation.
 */
open class RegistrationCityViewModel(
    private val authRepository: ExternalLinkHandler,
    private val registrationRepository: RegistrationRepository,
    private val accountService: AccountService2,
    private val firebaseManagerUtil: UpdateCallback,
    private val notificationManager: SnackBarHost,
    private val trackingService: TrackingService,
    private val cityService: CityService,
    private val registrationMenuDelegate: StartNavigation,
    private val setRegistrationCityId: AccountServiceHolder3,
) :
    BaseViewModel2(), StartNavigation by registrationMenuDelegate {
    sealed class Event {
        object Dismiss : Event()
        data class OpenTerms(val email: String, val city: City) : Event()
        data class OpenLogin(val pendingSnackbar: PendingSnackbar? = null) : Event()
    }

    var selectedCity: City? = null
    var email: String = ""

    /**
     * These initial values are posted at construction: submit enabled, no error and the FAB
     * disabled.
     */
    val isSubmitEnabled = StateLiveData<Boolean>().apply { post(true) }
    val isError = StateLiveData<Boolean>().apply { post(false) }
    val navigationEvents = EventQueue<Event>()
    val cities = StateLiveData<List<CityListItem>>()
    val fabState = StateLiveData<LoadingFAB.State>().apply { post(LoadingFAB.State.DISABLED) }
    val snackbarState = StateLiveData<TextResource>()

    open fun saveSelectedCity() {
        // With no selected city, nothing is tracked, stored or navigated.
        val cityToSave = selectedCity ?: return
        trackingService.track(
                AnalyticsEvents.CitySubmit,
                AnalyticsKeys.CityList,
                mapOf(AnalyticsParam.CityName to cityToSave.name)
        )
        // The city is stored before its id, and OpenTerms is posted last with the current email,
        // which may still be empty.
        cityService.setSelectedCity(cityToSave)
        setRegistrationCityId.setRegistrationCityId(cityToSave.id)
        navigationEvents.post(Event.OpenTerms(email, cityToSave))
    }
}
