package core

import app.core.City
import app.core.NearbyCityContext
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Selects the city whose edge is nearest to the user's first location: the distance to its
 * midpoint minus its radius (inside a city scores negative; on a tie the earlier city stays).
 */
class InitialCityHandler(private val context: NearbyCityContext, private val caseId: Int) : Function<List<City>, Single<City>> {
    override fun apply(cities: List<City>): Single<City> =
        context.locationService.observeLocation().firstOrError()
            .map { location -> cities.minByOrNull { location.distanceTo(it.midpoint.toLocation()) - it.radius }!! }
            .doOnSuccess(context.cityService::setSelectedCity)
}
