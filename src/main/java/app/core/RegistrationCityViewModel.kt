package app.core

import app.core.TrackingEvent as AnalyticsEvents
import com.we.weshare.design.view.LoadingFAB
import io.reactivex.rxkotlin.subscribeBy

/**
 * Navigation members come from registrationMenuDelegate through StartNavigation delegation.
 */
open class RegistrationCityViewModel(
    val authRepository: ExternalLinkHandler,
    val registrationRepository: RegistrationRepository,
    val accountService: RegistrationAccountService,
    private val firebaseManagerUtil: UpdateCallback,
    val notificationManager: SnackBarHost,
    val trackingService: TrackingService,
    private val cityService: CityService,
    private val registrationMenuDelegate: StartNavigation,
    private val setRegistrationCityId: RegistrationAccountService,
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

    /** The signed-in account's email: kept, then whether the account exists is asked. */
    fun onSignedIn(emailAddress: String): Single<Boolean> {
        email = emailAddress
        AppLogger2.logger.debug("got following email=$emailAddress")
        return registrationRepository.doesUserExist().doOnSuccess { authRepository.setLoading(it) }
    }

    /** The account's user is fetched only when the email exists; the flag goes on as it is. */
    fun onEmailChecked(emailExists: Boolean): Single<Boolean> =
        if (emailExists) accountService.observeUser().firstOrError().map { emailExists } else Single.just(emailExists)

    /**
     * An account that exists is signed in: its FCM token goes to the backend, its status and
     * registration steps are fetched, it keeps the city the app shows (it picks none here), and
     * the screen closes. A new one registers: the cities to pick from are listed, each under its
     * country.
     */
    fun onUserChecked(exists: Boolean) {
        if (exists) {
            firebaseManagerUtil.onComplete()
            accountService.refresh()
            // Once the cities are loaded; not tied to this screen, which closes now.
            cityService.getCities().firstElement().subscribeBy(onError = { notificationManager.showError(it) }, onSuccess = { cityService.setSelectedCity(cityService.findSelectedCity()) })
            navigationEvents.send(Event.Dismiss)
            return
        }
        cityService.setLoading()
        addDisposable(cityService.getCities().subscribeBy(onError = { notificationManager.showError(it) }, onNext = { list ->
            cities.post(list.groupBy { it.countryName }.flatMap { (country, inCountry) ->
                listOf(CityListItem.CountrySelection(country)) + inCountry.map { CityListItem.CitySelection(it) }
            })
        }))
    }

    /** The picked city; with none, the FAB is off. */
    fun selectCity(city: City?) {
        selectedCity = city
        fabState.post(if (city == null) LoadingFAB.State.DISABLED else LoadingFAB.State.ENABLED)
    }

    open fun saveSelectedCity() {
        // With no selected city, nothing is tracked, stored or navigated.
        val cityToSave = selectedCity ?: return
        trackingService.track(
                AnalyticsEvents.CitySubmit,
                AnalyticsKeys.CityList,
                mapOf(AnalyticsParam.CityName to cityToSave.cityName)
        )
        // The city is stored before its id, and OpenTerms is posted last with the current email,
        // which may still be empty.
        cityService.setSelectedCity(cityToSave)
        setRegistrationCityId.setRegistrationCityId(cityToSave.id)
        navigationEvents.post(Event.OpenTerms(email, cityToSave))
    }
}
