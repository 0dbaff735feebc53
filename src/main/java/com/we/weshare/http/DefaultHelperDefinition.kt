/*
 * Supplies a new JourneyPriceMapper, built with no arguments, each time the definition runs.
 */
package com.we.weshare.http

import app.core.JourneyPriceMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val DefaultHelperDefinition: Scope.(DefinitionParameters) -> JourneyPriceMapper = { JourneyPriceMapper() }
