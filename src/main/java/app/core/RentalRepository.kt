package app.core

import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.CancelJourneyRequest
import com.we.weshare.http.rental.dto.JourneyIdRequest
import com.we.weshare.http.rental.dto.JourneyResponse

/**
 * The user's current journey (getCurrentJourney) its cancellation (cancelBooking) and its end (endTrip), each answer
 * put on the journey bus.
 */
class RentalRepository(
    override val networkService: BooleanStateSource,
    private val api: RentalApi,
    private val mapper: Converter3<JourneyResponse, Journey>,
    private val journeyBus: ActionStateSource,
) : NetworkAware {

    fun fetchCurrentJourney(): Completable = publish(api.getCurrentJourneyFunction())

    /** [force] tags the journey's vehicle as unresponsive. */
    fun cancelJourney(journeyId: String, force: Boolean): Completable =
        publish(api.journeyCancelFunction(FirebaseData(CancelJourneyRequest(journeyId, force))))

    /** Ends the trip (endTrip); the idle journey goes on the bus. */
    fun endJourney(journeyId: String): Completable =
        publish(api.journeyEndFunction(FirebaseData(JourneyIdRequest(journeyId))))

    private fun publish(call: Single<FirebaseData<JourneyResponse>>): Completable =
        safeFirebaseCall(call)
            .map(mapper::convert)
            .doOnSuccess(journeyBus::setState)
            .ignoreElement()
}
