package shared

import app.core.AnalyticsTracker2
import app.core.ChargingStation
import io.reactivex.Single

/** A charging station's details with its plugs (getChargingStationDetails). */
class FetchChargingStationDetailsUseCase(private val stations: AnalyticsTracker2) {
    operator fun invoke(id: String): Single<ChargingStation> = stations.getStationDetails(id)
}

/** Selects a charging station on the map (none: null). */
class SelectStationUseCase(private val stations: AnalyticsTracker2) {
    operator fun invoke(station: ChargingStation?) = stations.selectStation(station)
}
