package app.core

import de.p72b.geo.google.DirectionsRoute

/**
 * Helper class that either wraps the result of a directions call, or a [Throwable].
 */
sealed class Result3 {
    /**
     * Success keeps the estimate, route details and request together in one value.
     */
    data class Success(val estimation: JourneyPriceEstimation, val routeDetails: DirectionsRoute, val routeRequest: RouteRequest) :
            Result3()
    data class Error(val error: Throwable) : Result3()
}
