/*
 * Declares a route-search contract. A caller sets a RouteRequest, observes search results and
 * routes as RxJava Observables, selects one route and reads or sets the selected option.
 */
package app.core

import de.p72b.geo.google.DirectionsRoute

interface DirectionsController {
    fun setSearchParams(routeRequest: RouteRequest)
    /**
     * Results are wrapped in OptionalValue because RxJava 2 streams cannot emit null, so "no
     * value" must travel as a wrapper.
     */
    fun getSearchResults(): io.reactivex.Observable<OptionalValue<RouteRequest>>
    fun getRoutes(): io.reactivex.Observable<OptionalValue<DirectionsRoute>>
    fun clearRoutes()
    fun selectRoute(route: DirectionsRoute)
    fun getSelectedOption(): io.reactivex.Observable<SelectedOption>
    fun setSelectedOption(option: SelectedOption)
}
