package com.we.weshare.http

import app.core.SavingsApiWrapperImpl
import com.we.weshare.http.rental.RentalApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Shares the "/journey/" Retrofit with the other rental definitions; the network state is resolved
 * by type.
 */
val RentalBookingDefinition: Scope.(DefinitionParameters) -> SavingsApiWrapperImpl = {
  SavingsApiWrapperImpl(
    service = get<Retrofit>(named("/journey/"))
      .create(RentalApi::class.java),
    networkService = get()
  )
}
