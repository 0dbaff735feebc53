/*
 * Builds an AnalyticsInstanceIdProvider from a single dependency that the scope resolves by its
 * expected type.
 */
package com.we.weshare.http

import app.core.AnalyticsInstanceIdProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val AnalyticsDefinition: Scope.(DefinitionParameters) -> AnalyticsInstanceIdProvider = {
  AnalyticsInstanceIdProvider(get())
}
