/*
 * Builds a Retrofit on the gateway base URL joined with "/journey/", with the HTTP client and
 * Moshi resolved from the scope by type.
 */
package com.we.weshare.http

import app.core.FeatureConfigService
import app.core.join
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val JourneyServiceDefinition: Scope.(DefinitionParameters) -> Retrofit = {
  val config: FeatureConfigService = get()
  createRetrofit(
    baseUrl = config.gatewayBaseUrl()
      .join("/journey/"),
    client = get(),
    moshi = get()
  )
}
