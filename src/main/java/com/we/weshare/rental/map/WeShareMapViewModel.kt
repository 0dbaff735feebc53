/*
 * Keeps the state of a rental map screen in LiveData and RxJava streams, nearly all of them wired
 * once in the constructor. Viewport changes pushed into viewPort drive the map layout, the markers
 * and the city detection. The selected vehicle, journey, user location, selected charging station
 * and price estimates combine into route requests, which handleRoute resolves and applyRoute turns
 * into route, distance and duration output. Camera idle events also load charging stations for an
 * enlarged area and schedule a timed reload. onStop cancels tracking, the station load and the
 * timer, while onCleared ends every subscription and the forever-observer registered in the
 * constructor.
 */
package com.we.weshare.rental.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.we.weshare.R
import app.core.ActionHandler3
import app.core.AnalyticsTracker2
import app.core.BaseViewModel2
import app.core.BooleanStateSource
import app.core.ActionStateSource
import app.core.CallbackDispatcher2
import app.core.ChargingJourneyController
import core.ChargingStationLoader
import app.core.ChargingStationsHolder
import app.core.CityService
import core.CityZoomCombiner
import app.core.DispatchRunnable
import app.core.DistanceFormatter
import app.core.ErrorHandler
import core.Extensions
import app.core.FeatureConfigService
import app.core.FormattedStringProvider
import app.core.CaseFunction
import core.GetMapLayout
import core.GetSelectedVehicle
import core.InitialFocusErrorHandler
import app.core.JourneyDependencies
import core.JourneyMapState
import app.core.JourneyStateEvent
import app.core.LocationController
import core.LocationMapper
import app.core.LocationState
import app.core.LocationStore
import core.MapBoundsBus
import app.core.MapCameraState
import app.core.MapBounds
import app.core.MapDependencies
import app.core.MapErrorHandler
import app.core.MapErrorHandler2
import app.core.MapErrorHandler5
import app.core.MapIdleObserver
import core.MapLayout
import app.core.MapMarkerCallback
import app.core.MapStateHolder
import app.core.MapStateObserver
import core.MarkerMappers
import app.core.NavigationState
import app.core.NetworkErrorLogger
import core.NetworkStateObserver
import app.core.SnackBarHost
import app.core.ObserverDispatcher
import app.core.PredicateFunctions
import core.PriceEstimationCombiner
import app.core.ChargingJourneyController.PriceEstimationState
import app.core.ResultMapper
import app.core.ResultMapper4
import app.core.RentalApi2
import app.core.RouteBoundsCombiner
import app.core.RouteCombiner
import app.core.RouteRequest
import app.core.RouteRequestHandler
import app.core.FetchRoute
import core.RouteSourceCombiner
import core.SelectedMarkerErrorHandler
import core.SelectedMarkerObserver
import core.SelectionMapper
import app.core.SpeedSample
import app.core.SwitchedBiFunction
import app.core.ThrowableLogger
import app.core.TrackingService
import core.TravelMode
import core.MapService
import app.core.VehicleScreenDependencies
import app.core.VehicleServiceHolder
import core.ViewModelConsumer
import app.core.Viewport
import core.Viewport2
import app.core.ZoomLevelError
import app.core.LocationViewportMapper
import app.core.OptionalValue
import app.core.Journey
import io.reactivex.SingleSource
import core.ZoomLevelHolder
import de.p72b.geo.google.DirectionsRoute
import java.util.concurrent.TimeUnit
import androidx.lifecycle.Observer
import android.app.Activity
import android.content.pm.PackageManager
import app.core.AnalyticsParam
import app.core.MapFragmentConsumer
import app.core.MapItem
import app.core.MapState
import app.core.TrackingEvent
import androidx.lifecycle.Transformations
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import app.core.AppLogger2
import androidx.lifecycle.LifecycleOwner
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.DefaultLifecycleObserver
import io.reactivex.Observable

/**
 * Several dependencies are used only through their nested services, such as
 * getRouteRequest.vehicleService or detectViewPortCity.cityService, so their parameter names do
 * not describe what the constructor reads from them.
 */
class WeShareMapViewModel(
    val errorHandler: ErrorHandler,
    val resourceHelper: FormattedStringProvider,
    val notificationManager: SnackBarHost,
    val journeyBus: ActionStateSource,
    val vehicleService: MapStateHolder,
    val areaOfOperationsService: RentalApi2,
    val mapService: MapService,
    val networkService: BooleanStateSource,
    val cityService: CityService,
    val locationTrackingUseCase: LocationController,
    val getMapViewPortForInactiveRental: VehicleScreenDependencies,
    val getSelectedMarker: VehicleServiceHolder,
    val fetchChargingStations: LocationViewportMapper,
    val detectViewPortCity: MapDependencies,
    val getJourneyZones: app.core.VehicleMapStateProvider,
    val setSelectedChargingStation: ChargingStationsHolder,
    val getRouteRequest: ChargingJourneyController,
    val fetchRoute: FetchRoute,
    val getMapLayout: GetMapLayout,
    val featureConfigService: FeatureConfigService,
    val trackingService: TrackingService,
    val getMapViewportWithUserLocation: LocationState,
    val getInitialMapFocus: JourneyDependencies,
    val getSelectedVehicle: GetSelectedVehicle,
    val shouldSelectCity: CityService,
    val mapBoundsBus: MapBoundsBus,
    val navigationService: LocationStore
) : BaseViewModel2(), DefaultLifecycleObserver {

    var refreshDisposable: Disposable? = null
    /**
     * Set to the latest visible bounds on every onBoundsChanged call, including calls that start
     * no load.
     */
    var currentBounds: LatLngBounds? = null
    /**
     * The expanded area of the last station load that completed, or null before the first one
     * completes, so the first bounds change always loads. A failed or replaced load leaves it
     * unchanged, and the next bounds change tries again.
     */
    var loadedBounds: LatLngBounds? = null
    /**
     * The pending reload timer. scheduleReload replaces it, and onBoundsChanged and onStop cancel
     * it, so at most one reload is pending.
     */
    var refreshTimer: Disposable? = null
    /**
     * The running station load. A new load disposes the old one, so only the newest area can set
     * loadedBounds.
     */
    var mapBoundsSubscription: Disposable? = null
    var isMapReady: Boolean = false
    var isRouteRequested: Boolean = false

    /**
     * A BehaviorSubject, so a subscriber such as viewPort.firstElement() in onBoundsChanged gets
     * the latest viewport at once instead of waiting for the next camera move.
     */
    val viewPort = BehaviorSubject.create<Viewport>()

    /**
     * Starts as None, so both mapped views below have a value before any marker is selected.
     */
    val selectedMarkerSubject =
        MutableLiveData<JourneyStateEvent>(JourneyStateEvent.None)
    val mapLayoutSubject = MutableLiveData<MapLayout>()
    /** The markers the map draws: vehicles, charging stations, cities or the selected vehicle. */
    val mapMarkerState = MutableLiveData<MapState>()
    val journeyAndSelectedMarkerState = MutableLiveData<JourneyMapState>()
    val mapStateSubject = MutableLiveData<MapCameraState>()
    val routeSubject = MutableLiveData<DirectionsRoute>()
    val navigationStateSubject = MutableLiveData<NavigationState>()
    val routeStateSubject = MutableLiveData<MapBounds>()
    /**
     * Has no initial value. userViewport and inactiveRentalViewport emit nothing until a padding
     * list has been pushed.
     */
    val mapPaddingSubject = BehaviorSubject.create<List<Int>>()

    /**
     * The Transformations.map LiveData is built on first access of the lazy and then shared by
     * every caller.
     */
    val selectedMarkerState: Lazy<Any> =
        lazy { Transformations.map(selectedMarkerSubject, SelectionMapper(this, 1)) }

    val hasSelectedMarker: Lazy<Any> =
        lazy { Transformations.map(selectedMarkerSubject, MarkerMappers.HAS_SELECTION) }

    val mapVisibleSubject: Observer<Any> = ObserverDispatcher(this, 28)

    init {
        // The layout is derived from the viewport, and distinctUntilChanged drops equal layouts,
        // so MapStateObserver only sees real changes.
        val mapLayout = getMapLayout(viewPort).distinctUntilChanged()
        addDisposable(mapLayout.subscribeBy(onError = MapErrorHandler(this), onNext = MapStateObserver(this)))
        // postValue is used because these emissions need not arrive on the main thread, and
        // LiveData's setValue is only allowed there.
        addDisposable(getJourneyZones.observeMapState(viewPort).distinctUntilChanged()
            .subscribeBy(onError = MapErrorHandler(this), onNext = { mapMarkerState.postValue(it) }))

        // combineLatest emits only once every source has emitted. The selected vehicle and the
        // selected station get empty start values, so route samples can flow before anything is
        // selected. The journey and the user location have no start value, so nothing flows until
        // both have emitted.
        val velocityObserver =
            getRouteRequest.vehicleService.selectedVehicle.distinctUntilChanged()
                .startWith(MapStateHolder.SelectedVehicleOptional())
        val vehicleIdObserver =
            getRouteRequest.journeyBus.journeyObservable().distinctUntilChanged()
        val addressObserver =
            getRouteRequest.locationTrackingUseCase.userLocation().distinctUntilChanged()
        val paymentObserver =
            getRouteRequest.getSelectedChargingStation.chargingStationRepository.selectedStationStream()
                .startWith(OptionalValue(null))
                .distinctUntilChanged()
        val locationSampleObserver =
            Observable.combineLatest(
                velocityObserver,
                vehicleIdObserver,
                addressObserver,
                paymentObserver,
                RouteCombiner(getRouteRequest)
            )
        val priceEstimationObserver =
            Observable.combineLatest(
                getRouteRequest.getPriceEstimationRequest.observePriceEstimates(),
                getRouteRequest.getPriceEstimationRoute.routes(),
                PriceEstimationCombiner()
            )
        // Both inputs start with IdleState, so the combined stream emits immediately instead of
        // waiting for a location sample and a price estimate.
        val idle = PriceEstimationState.IdleState
        val locationObservable = locationSampleObserver.startWith(idle as PriceEstimationState)
        val priceObservable = priceEstimationObserver.startWith(idle as PriceEstimationState)
        // doOnNext sees every distinct combined value, including None ones, before the filter
        // keeps only real requests for RouteRequestHandler.
        val routeRequests =
            Observable.combineLatest(locationObservable, priceObservable, RouteSourceCombiner())
                .distinctUntilChanged()
                .doOnNext(CallbackDispatcher2(this, 18))
                .filter(PredicateFunctions.IS_NOT_NONE)
        addDisposable(routeRequests.subscribeBy(onError = MapErrorHandler5(this), onNext = RouteRequestHandler(this)))

        // Starts with UNKNOWN_LOCATION, so a camera state can be derived as soon as padding is
        // known, before any location fix.
        val userLocation =
            getMapViewportWithUserLocation.locationService.observeLocation()
                .map(ResultMapper4.locationMapper)
                .startWith(LocationState.UNKNOWN_LOCATION)
                .distinctUntilChanged()
        val userViewport =
            Observable.combineLatest(
                userLocation,
                mapPaddingSubject.distinctUntilChanged(),
                LocationMapper()
            ).distinctUntilChanged()
        addDisposable(userViewport.subscribeBy(onError = MapErrorHandler2(this), onNext = { mapStateSubject.postValue(it) }))

        val inactiveRentalVehicle =
            getMapViewPortForInactiveRental.vehicleService.selectedVehicle.distinctUntilChanged()
        val inactiveRentalViewport =
            Observable.combineLatest(
                inactiveRentalVehicle,
                mapPaddingSubject.distinctUntilChanged(),
                getMapViewPortForInactiveRental.getPriceEstimationRoute.routes(),
                RouteBoundsCombiner(getMapViewPortForInactiveRental)
            ).distinctUntilChanged()
        // Only a present bounds value is posted. An empty result leaves the previous route bounds
        // in routeStateSubject.
        addDisposable(inactiveRentalViewport.subscribeBy(onError = MapErrorHandler(this), onNext = { bounds -> bounds.value?.let { routeStateSubject.postValue(it) } }))

        val selectedMarker = getSelectedMarker().distinctUntilChanged()
        addDisposable(
            selectedMarker.subscribeBy(onError = SelectedMarkerErrorHandler(this), onNext = SelectedMarkerObserver(this))
        )
        addDisposable(journeyBus.events.subscribeBy(onError = MapErrorHandler(this), onNext = MapIdleObserver(this)))

        addDisposable(
            networkService.enabledFlow().subscribeBy(onError = NetworkErrorLogger.getInstance(), onNext = NetworkStateObserver(this))
        )

        // withLatestFrom takes the cities only when a viewport, vehicle or journey emission
        // arrives. Emissions before the first city list are dropped and not replayed, and the
        // filter discards the rest when HAS_CITIES rejects them.
        val viewPortCity =
            Observable.combineLatest(
                viewPort,
                detectViewPortCity.vehicleService.selectedVehicle,
                detectViewPortCity.journeyBus.events,
                ZoomLevelHolder.TO_TRIPLE
            )
                .withLatestFrom(
                    detectViewPortCity.cityService.getCities(),
                    ZoomLevelHolder.TO_PAIR
                )
                .filter(Viewport2.HAS_CITIES)
                .map(CaseFunction<Pair<*, List<app.core.City>>, OptionalValue<app.core.City>>(detectViewPortCity, 19))
                .distinctUntilChanged()
        disposables += viewPortCity.subscribeBy(onError = ThrowableLogger.instance, onNext = MapMarkerCallback(this))

        val zoomObservable = viewPort.map(ResultMapper4.tokenExtractor)
        val startSample = SpeedSample(0.0f)
        // The scan emits its seed pair of two zero samples first, then folds each new zoom value
        // into the pair. distinctUntilChanged passes the detected flag on only when it changes.
        val isZoomingOutOfCity =
            zoomObservable.scan(startSample to startSample, SwitchedBiFunction.PAIR_WITH_LATEST)
                .map(ResultMapper4.speedChangeDetector)
                .distinctUntilChanged()
        val citySelection =
            Observable.combineLatest(
                isZoomingOutOfCity,
                shouldSelectCity.getCities().map { it.size > 1 },
                CityZoomCombiner()
            ).subscribe(ViewModelConsumer(this, 1))
        disposables += citySelection

        val selectedCity = cityService.getCityFlow().distinctUntilChanged()
        // A new city has other vehicles: they are loaded at once.
        disposables += selectedCity.subscribeBy(onNext = { vehicleService.refresh() })

        // Paired with the removeObserver call in onCleared.
        mapService.mapLoaded.observeForever(mapVisibleSubject)
        // Bounds from the bus are moved to the main thread before the handler gets them.
        addDisposable(
            mapBoundsBus.latLngBounds().observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionHandler3<LatLngBounds, Any>(this, 22))
        )

        // Only the first journey event counts. If the event stream ends without one, or the focus
        // lookup fails, onErrorResumeNext takes a fallback camera state from getInitialMapFocus.
        val initialFocus =
            getInitialMapFocus.journeyBus.events
                .firstOrError()
                .flatMap(ActionHandler3<Journey.JourneyStatus, SingleSource<MapCameraState>>(getInitialMapFocus, 14))
                .onErrorResumeNext(ResultMapper<Throwable, SingleSource<MapCameraState>>(getInitialMapFocus, 17))
                .map(ResultMapper<MapCameraState, Unit>(this, 15))
        // The completable ignores the mapped value. doAfterTerminate runs the DispatchRunnable
        // after success or error alike.
        val initialFocusCompletable = CompletableFromSingle(initialFocus).doAfterTerminate(DispatchRunnable(this, 6))
        addDisposable(initialFocusCompletable.subscribeBy(onError = InitialFocusErrorHandler(this)))
    }

    /**
     * The constructor's streams keep running here. Only tracking, the current station load and the
     * reload timer stop, and the next camera idle starts a new load.
     */
    override fun onStop(owner: LifecycleOwner) {
        locationTrackingUseCase.stopTracking()
        mapBoundsSubscription?.dispose()
        refreshTimer?.dispose()
    }

    public override fun onCleared() {
        refreshDisposable?.dispose()
        locationTrackingUseCase.clear()
        // Removes mapVisibleSubject, which init passed to mapService.mapLoaded.observeForever.
        mapService.mapLoaded.removeObserver(mapVisibleSubject)
        // Runs last, after the forever-observer is removed, and ends every stream added in the
        // constructor and later, including route fetches and timers.
        disposables.dispose()
    }

    /**
     * Uses routeSubject.value, so callers must be on the main thread. handleRoute's fetch path
     * observes on the main thread for this reason.
     */
    fun applyRoute(route: DirectionsRoute, mode: TravelMode) {
        // A route without a polyline posts an empty route and skips the text updates, so the
        // previous distance and duration texts stay as they were.
        if (route.polyLine == null) {
            routeSubject.value = DirectionsRoute(null, null)
            return
        }
        route.getDistance?.let { distance ->
            navigationService.setDistanceText(DistanceFormatter.forLocale().format(distance.inMeters))
            if (mode == TravelMode.WALKING) {
                // Only a walking route records its distance in meters. Every mode sets the
                // formatted distance text.
                navigationService.setWalkingDistance(distance.inMeters)
            }
        }
        route.getDuration?.let { duration ->
            val totalMinutes = (duration.inSeconds / 60).toInt()
            val totalHours = totalMinutes / 60
            val days = totalHours / 24
            val hours = totalHours % 24
            val minutes = totalMinutes % 60
            navigationService.setDurationText(
                when {
                    days > 0 -> resourceHelper.format(
                        R.string.active_rental_duration_day_hour_min, days, hours, minutes
                    )
                    hours > 0 -> resourceHelper.format(
                        R.string.active_rental_duration_hour_min, hours, minutes
                    )
                    else -> resourceHelper.format(R.string.active_rental_duration_min, minutes)
                }
            )
        }
        routeSubject.value = route
    }

    /**
     * A given route is applied synchronously. A null route is fetched on the io scheduler and
     * applied on the main thread. A fetch error goes to errorHandler and leaves routeSubject
     * untouched.
     */
    fun handleRoute(request: RouteRequest, route: DirectionsRoute?) {
        if (route != null) {
            applyRoute(route, request.travelMode)
            return
        }
        addDisposable(
            fetchRoute(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                { error: Throwable -> errorHandler.handle(error) },
                { fetched: DirectionsRoute -> applyRoute(fetched, request.travelMode) }
            )
        )
    }

    /**
     * Disposing the old timer first keeps at most one reload pending. After reloadIntervalSeconds
     * a single tick goes to ViewModelConsumer, and the timer is also tracked in disposables so
     * onCleared cancels it.
     */
    fun scheduleReload() {
        refreshTimer?.dispose()
        val disposable = Observable.timer(featureConfigService.reloadIntervalSeconds(), TimeUnit.SECONDS)
            .subscribe(ViewModelConsumer(this, 0))
        refreshTimer = disposable
        disposable?.let { addDisposable(it) }
    }

    fun onBoundsChanged(bounds: LatLngBounds) {
        currentBounds = bounds
        // Nothing to load while the visible area stays inside the last loaded area.
        val existing = loadedBounds
        // The comparison is inclusive, so bounds equal to the loaded area also skip the load.
        if (existing != null &&
            bounds.southwest.latitude >= existing.southwest.latitude &&
            bounds.southwest.longitude >= existing.southwest.longitude &&
            bounds.northeast.latitude <= existing.northeast.latitude &&
            bounds.northeast.longitude <= existing.northeast.longitude
        ) {
            return
        }
        // Stops a pending reload from firing while a new load is under way. scheduleReload starts
        // it again once the load completes.
        refreshTimer?.dispose()
        // Load stations for an area enlarged on every side by the configured factor.
        val zoomFactor = featureConfigService.boundsExtensionFactor().toDouble()
        // For a visible area of latitude 10 to 20 and longitude 30 to 40 with a factor of 0.5,
        // both deltas are 5, giving latitude 5 to 25 and longitude 25 to 45. A later view of
        // latitude 12 to 22 then loads nothing.
        val lngDelta = Math.abs(bounds.northeast.longitude - bounds.southwest.longitude) * zoomFactor
        val latDelta = Math.abs(bounds.northeast.latitude - bounds.southwest.latitude) * zoomFactor
        val expanded = LatLngBounds.Builder()
            .include(LatLng(bounds.northeast.latitude + latDelta, bounds.northeast.longitude + lngDelta))
            .include(LatLng(bounds.southwest.latitude - latDelta, bounds.southwest.longitude - lngDelta))
            .build()
        val northeast = Extensions.toCoordinate(expanded.northeast)
        val southwest = Extensions.toCoordinate(expanded.southwest)
        // The viewport comes from the BehaviorSubject. Through onCameraIdle it is the one just
        // pushed, and if none was ever pushed the load waits for the first one.
        val firstViewport = viewPort.firstElement()
        val usableViewport = firstViewport.filter(PredicateFunctions.IS_ZOOM_SUFFICIENT)
        // Too little zoom ends the load with the shared zoomLevelError instance, which the error
        // handler below ignores without logging. loadedBounds stays unchanged, so a later bounds
        // change retries.
        val requiredViewport = usableViewport.switchIfEmpty(Maybe.error<Viewport>(ZoomLevelError.zoomLevelError))
        val observedViewport = requiredViewport.flatMap(ResultMapper<Viewport, io.reactivex.MaybeSource<android.location.Location>>(fetchChargingStations, 16))
        // If the location Maybe is empty, the completable still completes, so loadedBounds is set
        // and a reload is scheduled.
        val loadStations = observedViewport.flatMapCompletable(
            ChargingStationLoader(fetchChargingStations, northeast, southwest)
        )
        // Disposes the previous load, so a late result for an older area cannot set loadedBounds.
        mapBoundsSubscription?.dispose()
        val subscription = loadStations.subscribeBy(
            { throwable: Throwable ->
                if (throwable != ZoomLevelError.zoomLevelError) {
                    AppLogger2.error(throwable)
                    errorHandler.handle(throwable)
                }
            },
            {
                // Set only on success, and the timed reload starts from here.
                loadedBounds = expanded
                scheduleReload()
            }
        )
        mapBoundsSubscription = subscription
        addDisposable(subscription)
    }

    /**
     * Draws this view model's map on [fragment] while its view lives: the markers of the map's
     * state, the layout's zones as polygons, the selected marker and the camera focus
     * ([MapFragmentConsumer] kinds 0, 1 and 2).
     */
    fun attach(fragment: WeShareMapFragment) {
        // The observers are bound to the fragment's view lifecycle. They stop when that view is
        // destroyed, and each new view needs its own attach call.
        val owner = fragment.viewLifecycleOwner
        mapMarkerState.observe(owner) { fragment.renderState(it) }
        val zones = MapFragmentConsumer(fragment, 0)
        mapLayoutSubject.observe(owner) { layout -> zones.accept(layout.zones) }
        val selectedMarker = MapFragmentConsumer(fragment, 1)
        selectedMarkerSubject.observe(owner) { selectedMarker.accept(it) }
        val cameraFocus = MapFragmentConsumer(fragment, 2)
        mapStateSubject.observe(owner) { cameraFocus.accept(it) }
    }

    /** The map's camera came to rest over [viewport]: the layout follows it, the area's charging stations load. */
    fun onCameraIdle(viewport: Viewport) {
        // The viewport must be pushed before onBoundsChanged, whose viewPort.firstElement() reads
        // the latest value.
        viewPort.onNext(viewport)
        onBoundsChanged(viewport.visibleRegion.latLngBounds)
    }

    /**
     * A tapped marker: a vehicle is selected (a charging station no longer is), a charging station
     * is selected (the vehicle no longer is), a city is moved to and selected.
     */
    fun onMapItemClicked(item: MapItem) {
        when (item) {
            is MapItem.VehicleItem -> {
                val reward = item.vehicle.tripReward
                // The analytics properties carry the reward type name when the vehicle has a trip
                // reward, and are empty otherwise.
                val properties = if (reward == null) emptyMap() else mapOf(AnalyticsParam.VehicleRewardType to reward.type.name)
                trackingService.track(TrackingEvent.PinVehicleTap, customProperties = properties)
                setSelectedChargingStation.chargingStationRepository.selectStation(null)
                vehicleService.selectVehicle(item.vehicle)
            }
            is MapItem.StationItem -> {
                trackingService.track(TrackingEvent.PinChargingStationTap)
                vehicleService.selectVehicle(null)
                setSelectedChargingStation.chargingStationRepository.selectStation(item.station)
            }
            is MapItem.AreaItem -> {
                // Set with value, so this runs on the main thread. The camera moves to the area's
                // midpoint at zoom 14 before the city is selected.
                mapStateSubject.value = MapCameraState.MoveTo(item.area.midpoint, zoom = 14f)
                cityService.setSelectedCity(item.area)
            }
        }
    }

    /** A granted location permission starts tracking the user's location. */
    fun handlePermissionUpdate(activity: Activity, requestCode: Int, grantResults: IntArray) {
        // all() is true for an empty array, as when the permission dialog is cancelled, so
        // isNotEmpty keeps that case from restarting tracking.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // Tracking that failed without the permission starts anew.
            locationTrackingUseCase.stopTracking()
            locationTrackingUseCase.onResume()
        }
    }

    /** The map is shown again: its vehicles are loaded anew. */
    fun onResume() {
        vehicleService.refresh()
    }

    /**
     * The lifecycle calls these overloads with an owner, not the no-argument onResume above. Of
     * these callbacks, only onStop does any work.
     */
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}
}
