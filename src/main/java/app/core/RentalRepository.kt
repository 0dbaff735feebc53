package app.core

import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.JourneyResponse

/** The user's current journey (getCurrentJourney), put on the journey bus once fetched. */
class RentalRepository(
    override val networkService: BooleanStateSource,
    private val api: RentalApi,
    private val mapper: Converter3<JourneyResponse, Journey>,
    private val journeyBus: ActionStateSource,
) : NetworkAware {

    fun fetchCurrentJourney(): Completable =
        safeFirebaseCall(api.getCurrentJourneyFunction())
            .map(mapper::convert)
            .doOnSuccess(journeyBus::setState)
            .ignoreElement()
}
