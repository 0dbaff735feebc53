/*
 * Builds an AssetsRepositoryImpl over an AssetsApi from the Retrofit qualified "/assets/", with
 * network, source provider and Moshi resolved from the scope by type.
 */
package com.we.weshare.http

import app.core.AssetsRepositoryImpl
import com.we.weshare.http.assets.AssetsApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val AssetsRepositoryDefinition: Scope.(DefinitionParameters) -> AssetsRepositoryImpl = {
  AssetsRepositoryImpl(
    service = get<Retrofit>(named("/assets/"))
      .create(AssetsApi::class.java),
    network = get(),
    sourceProvider = get(),
    moshi = get()
  )
}
