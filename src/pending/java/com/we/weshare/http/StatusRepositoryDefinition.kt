/*
 * Builds a StatusRepository over a StatusApi from the Retrofit qualified "qualifierStatus", with
 * the network service resolved by type.
 */
package com.we.weshare.http

import app.core.StatusComponentMapper
import app.core.StatusRepository
import com.we.weshare.http.status.StatusApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val StatusRepositoryDefinition: Scope.(DefinitionParameters) -> StatusRepository = {
  StatusRepository(
    statusApi = get<Retrofit>(named("qualifierStatus"))
      .create(StatusApi::class.java),
    networkService = get(),
    mapper = StatusComponentMapper(get())
  )
}
