/*
 * Builds a ChargingStationRepository whose ChargingStationApi is created from the Retrofit
 * registered under the "/assets/" qualifier, while the network service and mapper are resolved
 * from the scope by type.
 */
package com.we.weshare.http

import app.core.ChargingStationRepository
import com.we.weshare.http.rental.ChargingStationApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val ChargingStationDefinition: Scope.(DefinitionParameters) -> ChargingStationRepository =
  {
    ChargingStationRepository(
      networkService = get(),
      chargingStationApi = get<Retrofit>(named("/assets/"))
        .create(ChargingStationApi::class.java),
      chargingStationMapper = get()
    )
  }
