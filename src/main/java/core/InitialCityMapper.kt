package core

import app.core.City
import app.core.NearbyCityContext
import io.reactivex.functions.Function

/** The cities to pick the initial one from; none fails with NoCityNearbyException. */
class InitialCityMapper(private val context: NearbyCityContext, private val caseId: Int) : Function<List<City>, List<City>> {
    override fun apply(cities: List<City>): List<City> {
        if (cities.isEmpty()) throw NearbyCityContext.NoCityNearbyException()
        return cities
    }
}
