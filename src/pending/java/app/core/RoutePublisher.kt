package app.core

import de.p72b.geo.google.DirectionsRoute

internal class RoutePublisher : DirectionsController {

    /**
     * Each subject is returned directly as its Flow.
     */
    private val stateSubject = StateSubject<SelectedOption>()
    private val routeSubject = StateSubject<Optional<DirectionsRoute>>()
    private val requestSubject = StateSubject<Optional<RouteRequest>>()


    override fun setSearchParams(request: RouteRequest) {
        requestSubject.onNext(Optional(request))
    }

    override fun getSearchResults(): Flow<Optional<RouteRequest>> {
        return requestSubject
    }

    /**
     * Resets all three streams: selection to None, route and request to empty Optionals, so
     * collectors see a cleared state.
     */
    override fun clearRoutes() {
        stateSubject.onNext(SelectedOption.None)
        routeSubject.onNext(Optional())
        requestSubject.onNext(Optional())
    }

    override fun getRoutes(): Flow<Optional<DirectionsRoute>> = routeSubject

    override fun setSelectedOption(state: SelectedOption) {
        stateSubject.onNext(state)
    }

    override fun getSelectedOption(): Flow<SelectedOption> {
        return stateSubject
    }

    override fun selectRoute(route: DirectionsRoute) {
        routeSubject.onNext(Optional(route))
    }
}
