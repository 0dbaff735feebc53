package app.core

import de.p72b.geo.google.DirectionsRoute

/**
 * Results, routes and the selected option are exposed as streams, not values.
 */
interface DirectionsController {
    fun setSearchParams(routeRequest: RouteRequest)
    fun getSearchResults(): EventStream<Resource<RouteRequest>>
    fun getRoutes(): EventStream<Resource<DirectionsRoute>>
    fun clearRoutes()
    fun selectRoute(route: DirectionsRoute)
    fun getSelectedOption(): EventStream<RouteOption>
    fun setSelectedOption(option: RouteOption)
}
