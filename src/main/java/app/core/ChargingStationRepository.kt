/*
 * Loads charging stations through the rental API and keeps them in two replaying subjects that
 * callers observe. A bounding-box search converts the response and pushes the list into the
 * station subject. Details are fetched and converted on demand and never stored. The selected
 * station is kept apart, wrapped so that clearing it is still an emission.
 */
package app.core

import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.ChargingStationApi
import com.we.weshare.http.rental.dto.BoundingBoxRequest
import com.we.weshare.http.rental.dto.LocationRequest
import com.we.weshare.http.rental.dto.SearchChargingStationsRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class ChargingStationRepository(
    override val networkService: BooleanStateSource,
    private val chargingStationApi: ChargingStationApi,
    val chargingStationMapper: ChargingStationMapper
) : AnalyticsTracker2, NetworkAware {

    /**
     * Replays the latest selection to new subscribers, and has no value until selectStation is
     * first called.
     */
    private val selectedChargingStation = BehaviorSubject.create<OptionalValue<ChargingStation>>()

    override fun getStationDetails(id: String): Single<ChargingStation> = safeFirebaseCall(
        chargingStationApi
            .getChargingStationDetails(id)
    )
        .map { chargingStationMapper.convert(it) }

    /**
     * Stays empty until a search succeeds, and a failed search leaves the previous list in place.
     */
    private val chargingStations = BehaviorSubject.create<List<ChargingStation>>()

    /**
     * Drops a list equal to the last one, so repeating a search of the same area does not re-emit.
     */
    override fun chargingStationsStream(): Observable<List<ChargingStation>> =
        chargingStations.distinctUntilChanged()

    /**
     * The two corners go into the box request in that order; callers get only completion or an
     * error, and read the results from chargingStationsStream.
     */
    override fun searchStations(cornerA: WeLocation, cornerB: WeLocation): Completable =
        safeFirebaseCall(
            chargingStationApi.searchChargingStations(
                FirebaseData(
                    SearchChargingStationsRequest(
                        BoundingBoxRequest(
                            LocationRequest(cornerA.latitude, cornerA.longitude),
                            LocationRequest(cornerB.latitude, cornerB.longitude)
                        )
                    )
                )
            )
        )
            .map(CaseFunction<List<com.we.weshare.http.rental.dto.ChargingStationResponse>, List<ChargingStation>>(this, 9))
            .doOnSuccess { chargingStations.onNext(it) }
            .ignoreElement()

    /**
     * A null station is wrapped too, so clearing the selection reaches subscribers.
     */
    override fun selectStation(station: ChargingStation?) {
        selectedChargingStation.onNext(OptionalValue(station))
    }

    override fun selectedStationStream(): Observable<OptionalValue<ChargingStation>> = selectedChargingStation.distinctUntilChanged()

}
