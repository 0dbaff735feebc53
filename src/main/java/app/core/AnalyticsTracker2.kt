package app.core

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/** The charging stations around the map and the one selected on it. */
interface AnalyticsTracker2 {
    fun getStationDetails(id: String): Single<ChargingStation>

    fun chargingStationsStream(): Observable<List<ChargingStation>>

    /** Loads the stations inside the box of the two corners into [chargingStationsStream]. */
    fun searchStations(cornerA: WeLocation, cornerB: WeLocation): Completable

    /** Selects [station] on the map; null selects none. */
    fun selectStation(station: ChargingStation?)

    fun selectedStationStream(): Observable<OptionalValue<ChargingStation>>
}
