package app.core

import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.RentalApi
import com.we.weshare.http.rental.dto.EstimateJourneyPriceRequest
import de.p72b.geo.google.DirectionsRoute
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.awaitFirst
import kotlin.coroutines.cancellation.CancellationException

/**
 * The price of a trip from a vehicle to the address the user picked: the route from the vehicle
 * (the selected one, else the first of the city's loaded vehicles) to the destination, then the
 * journey service's estimate of the two tariffs for that route (RentalApi.estimateJourneyPrice).
 */
class EstimateJourneyPriceUseCase(
    private val vehicleService: MapStateHolder,
    val routeService: FetchRoute,
    private val rentalApi: RentalApi,
    val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    suspend operator fun invoke(params: PriceEstimationParams): Result3 = EstimateJourneyPriceSuspend(params, this)()

    suspend fun findVehicle(): VehicleInfo? =
        vehicleService.selectedVehicle.awaitFirst().vehicle ?: vehicleService.observeVehicles().awaitFirst().firstOrNull()

    suspend fun calculate(request: EstimateJourneyPriceRequest, routeDetails: DirectionsRoute, routeRequest: RouteRequest): Result3 =
        try {
            val response = rentalApi.estimateJourneyPrice(FirebaseData(request)).data
            Result3.Success(
                JourneyPriceEstimation(response.currency, response.standardPricing.totalPrice, response.weSharePlusPricing.totalPrice),
                routeDetails,
                routeRequest,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result3.Error(e.toApiException())
        }
}
