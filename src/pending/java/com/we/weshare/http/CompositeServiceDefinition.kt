/*
 * Builds an OAuthRequestFactory from a config service and a source provider, both resolved from
 * the scope by type.
 */
package com.we.weshare.http

import app.core.OAuthRequestFactory
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val CompositeServiceDefinition: Scope.(DefinitionParameters) -> OAuthRequestFactory = {
  OAuthRequestFactory(
    configService = get(),
    sourceProvider = get()
  )
}
