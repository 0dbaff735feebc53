package app.core

import de.p72b.geo.google.DirectionsRoute
import app.core.yb4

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
  fun routes(): yb4<OptionalValue<DirectionsRoute>> =
    priceEstimationService.getRoutes()
        .startWith(OptionalValue(null))
        .distinctUntilChanged()
}
