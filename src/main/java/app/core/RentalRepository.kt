package app.core

import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.CancelJourneyRequest
import com.we.weshare.http.rental.dto.JourneyIdAndPinRequest
import com.we.weshare.http.rental.dto.JourneyIdRequest
import com.we.weshare.http.rental.dto.JourneyResponse
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * The user's rental ([getRentals]), its booking (bookVehicle), the current journey (getCurrentJourney), its start (startTrip), the end of its stopover (endStopOver), its cancellation (cancelBooking) and its end (endTrip), each answer
 * put on the journey bus; the lights of its vehicle (flashVehicleLights).
 */
class RentalRepository(
    override val networkService: BooleanStateSource,
    private val api: RentalApi,
    private val mapper: Converter3<JourneyResponse, Journey>,
    private val journeyBus: ActionStateSource,
    private val vehicles: MapStateHolder,
) : NetworkAware {

    /** The journey on the bus while one runs, else the vehicle selected on the map, else none. */
    fun getRentals(): Observable<Rental> =
        Observable.combineLatest(journeyBus.journeyObservable(), vehicles.selectedVehicle,
            BiFunction { journey: Journey, selected: MapStateHolder.SelectedVehicleOptional ->
                when {
                    !journey.isIdle() -> Rental.Reserved(journey)
                    selected.vehicle != null -> Rental.VehicleSelected(selected.vehicle)
                    else -> Rental.Idle
                }
            })

    /** Books the vehicle (bookVehicle); the answer is the booked journey. */
    fun reserveVehicle(request: ReserveVehicleRequest): Single<JourneyResponse> =
        safeFirebaseCall(api.reserveVehicle(FirebaseData(request)))

    fun toJourney(response: JourneyResponse): Journey = mapper.convert(response)

    /** Puts [journey] on the journey bus. */
    fun publish(journey: Journey) = journeyBus.setState(journey)

    fun fetchCurrentJourney(): Completable = publish(api.getCurrentJourneyFunction())

    /** [force] tags the journey's vehicle as unresponsive. */
    fun cancelJourney(journeyId: String, force: Boolean): Completable =
        publish(api.journeyCancelFunction(FirebaseData(CancelJourneyRequest(journeyId, force))))

    /** Ends the trip (endTrip); the idle journey goes on the bus. */
    fun endJourney(journeyId: String): Completable =
        publish(api.journeyEndFunction(FirebaseData(JourneyIdRequest(journeyId))))

    /** Starts the trip of the booked journey with the user's PIN (startTrip); the journey in trip goes on the bus. */
    fun startJourney(journeyId: String, pin: String): Completable =
        publish(api.journeyStartFunction(FirebaseData(JourneyIdAndPinRequest(journeyId, pin))))

    /** Ends the stopover (endStopOver); the journey in trip goes on the bus. */
    fun endStopOver(journeyId: String): Completable =
        publish(api.endStopOverFunction(FirebaseData(JourneyIdRequest(journeyId))))

    /** Flashes the lights of the journey's vehicle (flashVehicleLights). */
    fun activateFlashlights(): Completable = handleCompletable(api.activateFlashlights())

    private fun publish(call: Single<FirebaseData<JourneyResponse>>): Completable =
        safeFirebaseCall(call)
            .map(mapper::convert)
            .doOnSuccess(journeyBus::setState)
            .ignoreElement()
}
