package app.core

import de.p72b.geo.google.DirectionsRoute

/**
 * Helper class that either wraps the result of a directions call, or a [Throwable].
 */
internal sealed class Result {
    /**
     * Success keeps the estimate, route details and request together in one value.
     */
    data class Success(val estimation: JourneyPriceEstimation, val routeDetails: DirectionsRoute, val routeRequest: RouteRequest) :
            Result()
    data class Error(val error: Throwable) : Result()
}
