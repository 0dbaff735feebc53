/*
 * Estimates a journey's price by routing a driving trip from the found vehicle to the requested
 * location, then handing the route to the use case. Missing input, no vehicle, a failed route call
 * or a route without duration or distance each end early with Result3.Error. Coroutine
 * cancellation is not turned into a result but thrown on.
 */
package app.core

import com.we.weshare.http.rental.dto.EstimateJourneyPriceRequest
import com.we.weshare.http.rental.dto.LocationRequest
import core.TravelMode
import kotlinx.coroutines.rx2.await
import kotlin.coroutines.cancellation.CancellationException

internal class EstimateJourneyPriceSuspend(private val input: PriceEstimationParams, private val useCase: EstimateJourneyPriceUseCase) {

  suspend operator fun invoke(): Result3 {
    val location = input.location ?: return Result3.Error(IllegalStateException("Location must be set"))
    val vehicle = useCase.findVehicle() ?: return Result3.Error(IllegalStateException("Could not find a vehicle"))
    val routeRequest = RouteRequest(vehicle.location, location, TravelMode.DRIVING)

    val routeDetails = try {
      useCase.routeService(routeRequest).await()
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      return Result3.Error(e)
    }
    // Duration becomes whole minutes with the remainder dropped, so 150 seconds gives 2; distance
    // stays in meters.
    val inputForEstimation = routeDetails.getDuration?.inSeconds?.div(60)?.toInt()?.let { duration ->
      routeDetails.getDistance?.inMeters?.toInt()?.let { distance ->
        EstimateJourneyPriceRequest(
          duration = duration,
          distance = distance,
          vehicleId = vehicle.id,
          cityId = vehicle.cityId,
          serviceId = vehicle.serviceId,
          endLocation = LocationRequest(location.latitude, location.longitude),
          isRoundTrip = input.isReturnTrip,
          stopOverDuration = input.stopoverDuration
        )
      }
    } ?: return Result3.Error(IllegalStateException("Could not calculate route"))

    // The route and its request go along with the built estimate.
    return useCase.calculate(inputForEstimation, routeDetails, routeRequest)
  }
}
