/*
 * Journey service backed by the rental API. Each operation sends a request and chains the response
 * through handler objects, each built from this repository and an integer argument. A map step
 * uses JourneyResponseHandler, JourneyStateHandler or ReservationHandler, and a success step uses
 * JourneyStateHandler or JourneyUpdateHandler. Most operations then drop the value and return
 * Completable. observeJourneyState takes its journey from the account when auth is enabled,
 * otherwise from initialState, and passes it to i with JourneyUpdateHandler. As with any RxJava
 * source, no request is sent until a caller subscribes.
 */
package app.core

import com.we.weshare.http.rental.dto.CancelJourneyRequest
import com.we.weshare.http.rental.dto.JourneyIdAndPinRequest
import com.we.weshare.http.rental.dto.JourneyIdRequest
import com.we.weshare.http.rental.dto.ReserveVehicleRequest
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.core.fb6
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Completable
import io.reactivex.Single

class JourneyRepository(
    private val rentalApiWrapper: RentalApiWrapper,
    private val tracking: Tracking,
    private val journeyBus: JourneyBus,
    private val accountService: AccountService,
    private val authRepository: AuthRepository,
    private val pricePackagesService: PricePackagesService,
) : JourneyService {

    /**
     * Used by observeJourneyState when auth is disabled; every such call gets this same instance.
     */
    private val initialState = Journey(status = Journey.JourneyStatus.IDLE)

    /**
     * The response handler runs first, then the state handler. Unlike most calls here, this
     * returns Single of Journey.
     */
    override fun startJourneyWithPin(journeyId: String, pin: String): Single<Journey> {
        return SingleDoOnSuccess(
            SingleMap(
                rentalApiWrapper.startJourneyWithPin(JourneyIdAndPinRequest(journeyId, pin)),
                JourneyResponseHandler(this, 2),
            ),
            JourneyStateHandler(this, 3),
        )
    }

    override fun endJourney(journeyId: String): Completable {
        // fb6 receives the API call with a JourneyResponseHandler, and its result goes through the
        // state map and then JourneyUpdateHandler. The Completable ignores the final value and
        // reports only success or error.
        return CompletableFromSingle(
            SingleDoOnSuccess(
                SingleMap(
                    fb6(
                        rentalApiWrapper.endJourney(JourneyIdRequest(journeyId)),
                        JourneyResponseHandler(this, 1),
                    ),
                    JourneyStateHandler(this, 1),
                ),
                JourneyUpdateHandler(this, 2),
            )
        )
    }

    override fun cancelJourney(journeyId: String, force: Boolean): Completable {
        // Cancel has only the response map, with no state or update handler, unlike end, pause and
        // fetch.
        return CompletableFromSingle(
            SingleMap(
                rentalApiWrapper.cancelJourney(CancelJourneyRequest(journeyId, force)),
                JourneyResponseHandler(this, 0),
            )
        )
    }

    /**
     * Same chain as fetchJourney, but the handlers get the arguments 2 and 3 instead of 0 and 1.
     */
    override fun pauseJourney(journeyId: String): Completable {
        return CompletableFromSingle(
            SingleDoOnSuccess(
                SingleMap(
                    rentalApiWrapper.pauseJourney(JourneyIdRequest(journeyId)),
                    JourneyStateHandler(this, 2),
                ),
                JourneyUpdateHandler(this, 3),
            )
        )
    }

    /**
     * The state map runs first, then JourneyUpdateHandler on success. A failed fetch skips both
     * and errors the Completable.
     */
    override fun fetchJourney(journeyId: String): Completable {
        return CompletableFromSingle(
            SingleDoOnSuccess(
                SingleMap(
                    rentalApiWrapper.fetchJourney(JourneyIdRequest(journeyId)),
                    JourneyStateHandler(this, 0),
                ),
                JourneyUpdateHandler(this, 1),
            )
        )
    }

    override fun reserveVehicle(
        vehicle: VehicleInfo,
        profileId: String,
        paymentMethodId: String,
    ): Single<Journey> {
        // ReservationHandler also receives the vehicle. The mapped journey is returned to the
        // caller, and no update handler runs here.
        return SingleMap(
            rentalApiWrapper.reserveVehicle(
                ReserveVehicleRequest(
                    vehicle.scooterId,
                    vehicle.vehicleKind,
                    vehicle.costPerHourId,
                    profileId,
                    vehicle.stationId,
                    paymentMethodId,
                )
            ),
            ReservationHandler(vehicle, this, 2),
        )
    }

    override fun observeJourneyState(): Single<Journey> {
        // With auth enabled, the code waits for the first account that passes
        // CommonPredicates.accountFilter and maps it with ResultMapper. If the account stream
        // completes first, firstOrError fails with NoSuchElementException.
        val currentJourney = if (authRepository.isEnabled()) {
            accountService.observeAccount()
                .filter(CommonPredicates.accountFilter)
                .flatMapSingle(ResultMapper(this, 20))
                .firstOrError()
        } else {
            Single.m(initialState)
        }

        // Both branches go through the same i call with JourneyUpdateHandler(this, 0).
        return currentJourney
            .i(JourneyUpdateHandler(this, 0))
    }
}
