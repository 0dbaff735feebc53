/*
 * Declares the Retrofit suspend calls for pricing packages: a GET that lists packages matching
 * optional filters, and a PUT that sets a trip's package, with both the PUT body and the results
 * wrapped in FirebaseData.
 */
package com.we.weshare.pricepackages.domain

import com.we.weshare.http.okhttp.FirebaseData
import com.we.weshare.http.rental.dto.PricePackageResponse
import com.we.weshare.pricepackages.domain.dto.UpdatePricePackageRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Query

interface PricePackagesApi {

	/**
	 * Every query value is nullable, and Retrofit leaves out a query parameter whose value is
	 * null, so callers can send any subset of the filters.
	 */
	@GET("getPricingPackages")
	@Headers("NEED-AUTHORIZATION: NO")
	suspend fun getPricingPackages(@Query("vehicleModel") vehicleModel: String?, @Query("subscriptionType") subscriptionType: String?, @Query("activePackageId") activePackageId: String?, @Query("bookingDateTime") bookingDateTime: String?): FirebaseData<List<PricePackageResponse>>

	@PUT("updateTripPricingPackage")
	suspend fun updatePricingPackage(@Body data: FirebaseData<UpdatePricePackageRequest>): FirebaseData<PricePackageResponse>
}
