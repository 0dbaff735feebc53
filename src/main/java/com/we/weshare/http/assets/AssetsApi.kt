/*
 * Declares a Retrofit interface for asset endpoints. Three methods take a city id and return an
 * RxJava Single of FirebaseData wrapping vehicles, areas or special zones. Two suspend methods
 * list a vehicle's damages and upload a damage report as two multipart parts.
 */
package com.we.weshare.http.assets

import com.we.weshare.http.assets.dto.VehicleDamageResponse
import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.dto.AreaOfOperationResponse
import com.we.weshare.http.rental.dto.SpecialZoneResponse
import com.we.weshare.http.rental.dto.VehicleResponse
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AssetsApi {

    @GET("getAvailableVehicles")
    @Headers("toggle_attach_vehicle: true", "NEED-AUTHORIZATION: NO")
    fun getAvailableVehicles(@Query("cityId") cityId: String): Single<FirebaseData<List<VehicleResponse>>>

    /**
     * The path is getHomeZone, while the method name and response type speak of areas of
     * operation.
     */
    @GET("getHomeZone")
    @Headers("NEED-AUTHORIZATION: NO")
    fun getAreasOfOperation(@Query("cityId") cityId: String): Single<FirebaseData<List<AreaOfOperationResponse>>>

    @GET("getSpecialZones")
    @Headers("NEED-AUTHORIZATION: NO")
    fun getSpecialZones(@Query("cityId") cityId: String): Single<FirebaseData<List<SpecialZoneResponse>>>

    /**
     * Because the return type is the body itself, Retrofit throws HttpException on a non-2xx
     * status instead of returning a value.
     */
    @GET("getVehicleDamages")
    suspend fun getVehicleDamages(
        @Query("vehicleId") vehicleId: String,
        @Query("serviceId") serviceId: String,
    ): FirebaseData<List<VehicleDamageResponse>>

    /**
     * Returning Response<Unit> hands non-2xx statuses back to the caller to check, instead of
     * throwing.
     */
    @Multipart
    @POST("createDamageReport")
    suspend fun createDamageReport(
        @Part data: MultipartBody.Part,
        @Part image: MultipartBody.Part,
    ): Response<Unit>
}
