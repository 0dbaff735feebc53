/*
 * Builds a PriceEstimationApiWrapper around a RentalApi created from the "/journey/" Retrofit,
 * with the network and mapper resolved from the scope by type.
 */
package com.we.weshare.http

import app.core.PriceEstimationApiWrapper
import com.we.weshare.http.rental.RentalApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val RentalWithHelperDefinition: Scope.(DefinitionParameters) -> PriceEstimationApiWrapper = {
  PriceEstimationApiWrapper(
    service = get<Retrofit>(named("/journey/"))
      .create(RentalApi::class.java),
    network = get(),
    mapper = get()
  )
}
