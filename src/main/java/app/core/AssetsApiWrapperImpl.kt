/*
 * Adapts AssetsApi calls to the RentalApi2 contract. The damages lookup returns a Result and turns
 * exceptions into failures. The damage report goes out as a two-part multipart request. The city
 * lookups return Singles mapped to domain lists. Only the two suspend methods check networkService
 * before calling the api.
 */
package app.core

import com.squareup.moshi.Moshi
import com.we.weshare.http.assets.AssetsApi
import com.we.weshare.http.assets.dto.CreateDamageReportRequest
import com.we.weshare.http.error.NoNetworkException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

class AssetsApiWrapperImpl constructor(
    override val networkService: BooleanStateSource,
    private val api: AssetsApi,
    internal val mapper: AppServices,
    private val moshi: Moshi,
) : RentalApi2, NetworkAware {

    override suspend fun getVehicleDamages(id: String, vehicleId: String): Result<List<ItemGroup>> {
        // When isChecked() is false, the result is a Failure holding NoNetworkException and the
        // api is never called.
        if (!networkService.isChecked()) return Result.Failure(NoNetworkException())
        val response = try {
            Result.Success(api.getVehicleDamages(id, vehicleId))
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating instead of being swallowed by
            // the catch below and reported as a Failure.
            throw e
        } catch (e: Exception) {
            // Any other exception from the call is mapped, so callers get a Failure and never a throw.
            Result.Failure(e.toApiException())
        }
        // A success holds the dto's data converted by the mapper; a failure passes through
        // unchanged.
        return when (response) {
            is Result.Success -> Result.Success(mapper.vehicleDamagesConverter().convert(response.value.data))
            is Result.Failure -> response
        }
    }

    override suspend fun createDamageReport(report: CreateDamageReportRequest, image: ByteArray): Response<Unit> {
        // Unlike getVehicleDamages, this throws rather than returning a failure.
        if (!networkService.isChecked()) throw NoNetworkException()

        val imagePart = MultipartBody.Part.createFormData(
            "image",
            "damage.jpg",
            image.toRequestBody("image/jpeg".toMediaType()),
        )
        val json = moshi.adapter(CreateDamageReportRequest::class.java).toJson(report)

        // The report travels as a Moshi-serialized JSON part named "data", with no filename or
        // media type, next to the JPEG "image" part.
        val reportPart = MultipartBody.Part.createFormData(
            "data",
            null,
            json.toRequestBody(null),
        )
        // The raw Response is returned, so HTTP error codes reach the caller unchanged, and
        // exceptions from the api propagate.
        return api.createDamageReport(reportPart, imagePart)
    }

    override fun getSpecialZones(cityId: String): Single<List<SpecialZone>> {
        return safeFirebaseCall(api.getSpecialZones(cityId))
            .map { toSpecialZones(it) }
    }

    override fun getAreasOfOperation(cityId: String): Single<List<AreaOfOperation>> {
        return safeFirebaseCall(api.getAreasOfOperation(cityId))
            .map { toServiceArea(it) }
    }

    override fun getAvailableVehicles(cityId: String): Single<List<VehicleInfo>> {
        // Of the three city lookups, only this one chains retryWithDelay.
        return safeFirebaseCall(api.getAvailableVehicles(cityId))
            .map{ assets(it) }
            .retryWithDelay()
    }
}
