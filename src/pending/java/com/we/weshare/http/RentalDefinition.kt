/*
 * Builds a JourneyPresenter whose RentalApi is created from the Retrofit registered as
 * "/journey/"; network and source provider come from the scope by type.
 */
package com.we.weshare.http

import app.core.JourneyPresenter
import com.we.weshare.http.rental.RentalApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val RentalDefinition: Scope.(DefinitionParameters) -> JourneyPresenter = {
  JourneyPresenter(
    service = get<Retrofit>(named("/journey/"))
      .create(RentalApi::class.java),
    network = get(),
    sourceProvider = get()
  )
}
