/*
 * Builds an UpdateChecker whose UpdateApi is created from the Retrofit qualified "/support/", with
 * the network service resolved from the scope by type.
 */
package com.we.weshare.http

import app.core.UpdateChecker
import com.we.weshare.http.update.UpdateApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val UpdateRepositoryDefinition: Scope.(DefinitionParameters) -> UpdateChecker = {
  UpdateChecker(
    updateApi = get<Retrofit>(named("/support/"))
      .create(UpdateApi::class.java),
    networkService = get()
  )
}
