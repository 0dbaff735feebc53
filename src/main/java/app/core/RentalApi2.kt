/*
 * Rental backend contract: vehicle, area and zone lists per city come as RxJava Singles, damages
 * come back wrapped in a Result, and a damage report is uploaded with image bytes, returning the
 * raw Retrofit response.
 */
package app.core

import com.we.weshare.http.assets.dto.CreateDamageReportRequest
import com.we.weshare.http.error.NoNetworkException
import io.reactivex.Single
import retrofit2.Response

interface RentalApi2 {
    fun getAvailableVehicles(cityId: String): Single<List<VehicleInfo>>
    fun getAreasOfOperation(cityId: String): Single<List<AreaOfOperation>>
    fun getSpecialZones(cityId: String): Single<List<SpecialZone>>
    suspend fun getVehicleDamages(vehicleId: String, bookingId: String): Result<List<ItemGroup>>

    @Throws(NoNetworkException::class)
    suspend fun createDamageReport(
        request: CreateDamageReportRequest,
        imageBytes: ByteArray,
    ): Response<Unit>
}
