package app.core

import com.we.weshare.http.error.NoNetworkException
import com.we.weshare.http.rental.RentalApi
import kotlin.coroutines.cancellation.CancellationException

/**
 * The CO2 savings of a finished journey from the journey service (RentalApi.getCo2Savings), in the
 * form of AssetsApiWrapperImpl: offline or a failed call gives a Failure, never a throw.
 */
class SavingsApiWrapperImpl(
    private val service: RentalApi,
    override val networkService: BooleanStateSource,
) : Co2SavingsApi, NetworkAware {

    override suspend fun getCo2Savings(countryCode: String): Result<Co2Savings> {
        if (!networkService.isChecked()) return Result.Failure(NoNetworkException())
        return try {
            val savings = service.getCo2Savings(countryCode).data
            Result.Success(Co2Savings(savings.co2Saved, savings.distance, savings.imageUrl, savings.bandText, savings.bandHeader))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.Failure(e.toApiException())
        }
    }
}
