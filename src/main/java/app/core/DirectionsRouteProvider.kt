package app.core

import de.p72b.geo.google.DirectionsRoute
import io.reactivex.Observable

/**
 * Subscribers get an empty value first; consecutive equal route values are dropped by
 * distinctUntilChanged.
 */
class DirectionsRouteProvider(val priceEstimationService: DirectionsController) {
  /**
   * Gets the current route information.
   *
   * @return a stream that emits the current [DirectionsRoute] wrapped in [OptionalValue],
   * starting with an empty value
   */
  fun routes(): Observable<OptionalValue<DirectionsRoute>> =
    priceEstimationService.getRoutes()
        .startWith(OptionalValue(null))
        .distinctUntilChanged()
}
