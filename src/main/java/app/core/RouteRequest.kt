package app.core

import core.TravelMode

/** A route to look up: from [origin] to [destination], walking or driving. */
data class RouteRequest(val origin: WeLocation, val destination: WeLocation, val travelMode: TravelMode)
