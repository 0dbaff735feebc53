/*
 * Keeps the selected city and the supported-city list in two behavior subjects, and fetches the
 * list from the city source when constructed. Load state starts as Loading and becomes Loaded on
 * success. On error it is set back to Loading and the error goes to the error handler, so a later
 * getCities subscription fetches again. Getters read fields of the selected city, and most fall
 * back to the configured default city in the loaded list.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

class CitySelectionManager : CityService {

    val cityRepository: CitySource
    val errorHandlerService: ErrorHandler
    val featureConfigService: FeatureConfigService
    val tracker: TrackingService

    /**
     * Has no initial value, so getSelectedCity returns null until setSelectedCity receives a
     * non-null city.
     */
    val selectedCitySubject: BehaviorSubject<City> = BehaviorSubject.create()
    /**
     * Starting in LoadingState is what lets the constructor's setLoading(false) run the first
     * fetch.
     */
    val supportedCitiesSubject: BehaviorSubject<CityLoadState> = BehaviorSubject.createDefault(CityLoadState.LoadingState)

    constructor(cityRepository: CitySource, errorHandlerService: ErrorHandler, featureConfigService: FeatureConfigService, tracker: TrackingService) {
        this.cityRepository = cityRepository
        this.errorHandlerService = errorHandlerService
        this.featureConfigService = featureConfigService
        this.tracker = tracker
        setLoading(false)
    }

    override fun getSelectedCity(): City? {
        return selectedCitySubject.value
    }

    override fun getCityName(): String? {
        return findSelectedCity()?.helpUrl
    }

    override fun getCountryCode(): String? {
        return findSelectedCity()?.documents?.dataPrivacyPolicyUrl
    }

    override fun setSelectedCity(city: City?) {
        AppLogger2.logger.log("selectedCitySubject.onNext $city")
        // A null city is ignored and the previous selection stays, since RxJava subjects reject
        // null values.
        city?.let { selectedCitySubject.onNext(it) }
    }

    override fun setLoading(force: Boolean) {
        // Loads the cities only while still in the initial state, unless forced
        if (supportedCitiesSubject.value is CityLoadState.LoadingState || force) {
            cityRepository.getSupportedCities()
                .doOnSubscribe { supportedCitiesSubject.onNext(CityLoadState.LoadingState) }
                .doOnError {
                    tracker.track(TrackingEvent.GetCitiesResponse, null, mapOf(AnalyticsParam.Result to it.toString()))
                    // Going back to LoadingState after a failure lets the next setLoading(false),
                    // such as one from a new getCities subscriber, retry the fetch.
                    supportedCitiesSubject.onNext(CityLoadState.LoadingState)
                }
                .subscribeBy({ error -> errorHandlerService.handle(error) }) { cities: List<City> ->
                    supportedCitiesSubject.onNext(CityLoadState.LoadedState(cities))
                    // Swaps the selection for the freshly loaded city with the same id, so
                    // selection observers get the new data; if that id is absent, the old
                    // selection is kept.
                    cities.find { city -> city.id == getSelectedCity()?.id }?.let { city ->
                        selectedCitySubject.onNext(city)
                    }
                }
        }
    }

    override fun getCities(): Observable<List<City>> {
        // Only loaded lists reach subscribers, and each subscription starts a fetch while no load
        // has succeeded; distinctUntilChanged drops a reload that returns an equal list.
        return supportedCitiesSubject.ofType(CityLoadState.LoadedState::class.java).map { it.cities }.doOnSubscribe { setLoading(false) }.distinctUntilChanged()
    }

    override fun getRegionName(): String? {
        return findSelectedCity()?.supportPhoneNumber
    }

    override fun getTimeZone(): String? {
        return getSelectedCity()?.imprintUrl
    }

    override fun getCurrency(): String {
        // Reads only the explicit selection, without the default-city fallback, and gives an empty
        // string when nothing is selected.
        return selectedCitySubject.value?.cityName ?: ""
    }

    override fun getLanguage(): String? {
        return findSelectedCity()?.documents?.termsAndConditionsUrl
    }

    override fun getCityFlow(): Observable<City> {
        return selectedCitySubject
    }

    override fun findSelectedCity(): City? {
        // An explicit selection wins; otherwise the loaded list is searched for the configured
        // default id, so default id 5 finds city 5, and the result is null while loading or when
        // no id matches.
        return getSelectedCity() ?: (supportedCitiesSubject.value as? CityLoadState.LoadedState)?.cities?.find { city -> city.id == featureConfigService.getDefaultCityId() }
    }

    sealed class CityLoadState {
        object LoadingState : CityLoadState()
        object EmptyState : CityLoadState()
        /**
         * Equality and hash come from the city list alone, so two loads with equal lists compare
         * equal.
         */
        class LoadedState(val cities: List<City>) : CityLoadState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) {
                    return true
                }
                if (other !is LoadedState) {
                    return false
                }
                if (cities != other.cities) {
                    return false
                }
                return true
            }

            override fun hashCode(): Int {
                return cities.hashCode()
            }

            override fun toString(): String {
                return "Loaded(cities=$cities)"
            }
        }
    }
}
