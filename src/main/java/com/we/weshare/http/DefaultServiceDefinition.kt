/*
 * Builds a Retrofit on the default base URL used unchanged, with the HTTP client and Moshi taken
 * from the scope.
 */
package com.we.weshare.http

import app.core.FeatureConfigService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val DefaultServiceDefinition: Scope.(DefinitionParameters) -> Retrofit = {
  val config: FeatureConfigService = get()
  createRetrofit(
    baseUrl = config.defaultBaseUrl(),
    client = get(),
    moshi = get()
  )
}
