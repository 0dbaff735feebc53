/*
 * Publishes route search state through three BehaviorSubjects: the search request, the chosen
 * route and the selected option. Setters push a new value, and getters return the subject itself.
 * Each subscriber therefore gets the latest value first, then every later one.
 */
package app.core

import de.p72b.geo.google.DirectionsRoute
import io.reactivex.subjects.BehaviorSubject

internal class RoutePublisher : DirectionsController {

    private val stateSubject = BehaviorSubject.create<SelectedOption>()
    private val routeSubject = BehaviorSubject.create<OptionalValue<DirectionsRoute>>()
    private val requestSubject = BehaviorSubject.create<OptionalValue<RouteRequest>>()


    override fun setSearchParams(request: RouteRequest) {
        requestSubject.onNext(OptionalValue(request))
    }

    override fun getSearchResults(): io.reactivex.Observable<OptionalValue<RouteRequest>> {
        return requestSubject
    }

    /**
     * Pushes None and two empty OptionalValues, so subscribers see an explicit cleared state
     * rather than simply getting no new item.
     */
    override fun clearRoutes() {
        stateSubject.onNext(SelectedOption.None)
        routeSubject.onNext(OptionalValue(null))
        requestSubject.onNext(OptionalValue(null))
    }

    override fun getRoutes(): io.reactivex.Observable<OptionalValue<DirectionsRoute>> = routeSubject

    override fun setSelectedOption(state: SelectedOption) {
        stateSubject.onNext(state)
    }

    override fun getSelectedOption(): io.reactivex.Observable<SelectedOption> {
        return stateSubject
    }

    override fun selectRoute(route: DirectionsRoute) {
        routeSubject.onNext(OptionalValue(route))
    }
}
