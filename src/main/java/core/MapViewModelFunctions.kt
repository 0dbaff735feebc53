package core

import android.location.Location
import app.core.AnalyticsTracker2
import app.core.AppLogger2
import app.core.ChargingJourneyController.PriceEstimationState
import app.core.City
import app.core.Journey
import app.core.JourneyStateEvent
import app.core.LocationState
import app.core.LocationViewportMapper
import app.core.MapCameraState
import app.core.MapStateHolder
import app.core.NavigationState
import app.core.OptionalValue
import app.core.RouteRequest
import app.core.Viewport
import app.core.WeLocation
import com.google.android.gms.maps.model.LatLng
import com.we.weshare.rental.map.WeShareMapViewModel
import de.p72b.geo.google.DirectionsRoute
import io.reactivex.Completable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate

// The map view model's small functions, each named as the view model passes it.

/** Loads the charging stations inside the box of [northeast] and [southwest]. */
class ChargingStationLoader(
    private val fetchChargingStations: LocationViewportMapper,
    private val northeast: WeLocation,
    private val southwest: WeLocation,
) : Function<Location, Completable> {
    override fun apply(location: Location): Completable =
        fetchChargingStations.chargingStationRepository.searchStations(northeast, southwest)
}

object Extensions {
    fun toCoordinate(latLng: LatLng): WeLocation = WeLocation(latLng.latitude, latLng.longitude)
}

/** The city selection opens when the user zooms out of a city and there is more than one. */
class CityZoomCombiner : BiFunction<Boolean, Boolean, Boolean> {
    override fun apply(zoomingOutOfCity: Boolean, severalCities: Boolean): Boolean = zoomingOutOfCity && severalCities
}

/** A failed initial camera focus is logged; the camera stays where it is. */
class InitialFocusErrorHandler(private val viewModel: WeShareMapViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        AppLogger2.error(error, "Initial map focus failed")
        viewModel.errorHandler.handle(error)
    }
}

/** The selected marker together with whether the map is free to select (no journey runs). */
data class JourneyMapState(val isMapReady: Boolean, val selectedMarker: JourneyStateEvent)

/**
 * The camera for the user's location: an unknown location leaves the initial camera; a known
 * one moves there. The padding only makes the camera follow again when the map's padding changes.
 */
class LocationMapper : BiFunction<WeLocation, List<Int>, MapCameraState> {
    override fun apply(location: WeLocation, padding: List<Int>): MapCameraState =
        if (location == LocationState.UNKNOWN_LOCATION) MapCameraState.Initial() else MapCameraState.MoveTo(location, animated = true)
}

object MarkerMappers {
    @JvmField
    val HAS_SELECTION = androidx.arch.core.util.Function<JourneyStateEvent, Boolean> { it.isVisible() }
}

/** When the network comes back, the vehicles are loaded again. */
class NetworkStateObserver(private val viewModel: WeShareMapViewModel) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        if (connected) viewModel.vehicleService.refresh()
    }
}

/** A price estimation's route: none without a request, the request alone, or with its route. */
class PriceEstimationCombiner : BiFunction<OptionalValue<RouteRequest>, OptionalValue<DirectionsRoute>, PriceEstimationState> {
    override fun apply(request: OptionalValue<RouteRequest>, route: OptionalValue<DirectionsRoute>): PriceEstimationState {
        val routeRequest = request.value ?: return PriceEstimationState.IdleState
        val directions = route.value ?: return PriceEstimationState.Default(routeRequest)
        return PriceEstimationState.PriceEstimation(routeRequest, directions)
    }
}

/** A price estimation's route wins over the route to the selected vehicle or station. */
class RouteSourceCombiner : BiFunction<PriceEstimationState, PriceEstimationState, PriceEstimationState> {
    override fun apply(location: PriceEstimationState, price: PriceEstimationState): PriceEstimationState =
        if (price != PriceEstimationState.IdleState) price else location
}

class SelectedMarkerErrorHandler(private val viewModel: WeShareMapViewModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.errorHandler.handle(error)
    }
}

/** Publishes the selected marker, alone and with the map's readiness. */
class SelectedMarkerObserver(private val viewModel: WeShareMapViewModel) : (JourneyStateEvent) -> Unit {
    override fun invoke(marker: JourneyStateEvent) {
        viewModel.selectedMarkerSubject.postValue(marker)
        viewModel.journeyAndSelectedMarkerState.postValue(JourneyMapState(viewModel.isMapReady, marker))
    }
}

/** Kind 1: the distance text shown with the selected marker (the marker's own, else the route's). */
class SelectionMapper(private val viewModel: WeShareMapViewModel, private val kind: Int) :
    androidx.arch.core.util.Function<JourneyStateEvent, String?> {
    override fun apply(marker: JourneyStateEvent): String? {
        check(kind == 1) { "SelectionMapper($kind) is not in the build" }
        if (!marker.isVisible()) return null
        return marker.distance ?: viewModel.navigationService.distanceText.value
    }
}

/** Kind 0: the reload timer's tick loads the visible area again. Kind 1: opens the city selection. */
class ViewModelConsumer(private val viewModel: WeShareMapViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                viewModel.vehicleService.refresh()
                viewModel.currentBounds?.let {
                    viewModel.loadedBounds = null
                    viewModel.onBoundsChanged(it)
                }
            }
            1 -> if (value as Boolean) viewModel.navigationStateSubject.postValue(NavigationState.NavigationOpen)
            else -> throw IllegalArgumentException("ViewModelConsumer($kind) is not in the build")
        }
    }
}

object Viewport2 {
    /**
     * The viewport's city is looked for only when cities are known, while no journey runs and no
     * vehicle is selected.
     */
    @JvmField
    val HAS_CITIES = Predicate<Pair<Triple<Viewport, MapStateHolder.SelectedVehicleOptional, Journey.JourneyStatus>, List<City>>> {
        it.second.isNotEmpty() && it.first.second.vehicle == null && it.first.third == Journey.JourneyStatus.IDLE
    }
}

object ZoomLevelHolder {
    @JvmField
    val TO_TRIPLE = Function3<Viewport, MapStateHolder.SelectedVehicleOptional, Journey.JourneyStatus, Triple<Viewport, MapStateHolder.SelectedVehicleOptional, Journey.JourneyStatus>> { a, b, c -> Triple(a, b, c) }

    @JvmField
    val TO_PAIR = BiFunction<Triple<Viewport, MapStateHolder.SelectedVehicleOptional, Journey.JourneyStatus>, List<City>, Pair<Triple<Viewport, MapStateHolder.SelectedVehicleOptional, Journey.JourneyStatus>, List<City>>> { a, b -> a to b }
}
