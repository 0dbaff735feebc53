/*
 * Builds a Retrofit on the config base URL used as is, with no path joined, taking client and
 * Moshi from the scope.
 */
package com.we.weshare.http

import app.core.FeatureConfigService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val ConfigServiceDefinition: Scope.(DefinitionParameters) -> Retrofit = {
  val config: FeatureConfigService = get()
  createRetrofit(
    baseUrl = config.configBaseUrl(),
    client = get(),
    moshi = get()
  )
}
