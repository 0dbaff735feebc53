package app.core

import de.p72b.geo.google.DirectionsRoute

/** The outcome of a price estimate: the route asked for, its directions and the prices, or the error. */
sealed class Result3 {
    data class Success(
        val routeRequest: RouteRequest,
        val routeDetails: DirectionsRoute,
        val estimation: JourneyPriceEstimation,
    ) : Result3()

    data class Error(val error: Throwable) : Result3()
}
