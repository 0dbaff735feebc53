/*
 * Builds a JourneyMapperHolder from a dtoMapper and a mapper, both resolved from the Koin scope by
 * their constructor parameter types, and leaves the definition parameters unused.
 */
package com.we.weshare.http

import app.core.JourneyMapperHolder
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin `single` definition for [JourneyMapperHolder]. */
object JourneyMapperHolderServiceDefinition : (Scope, DefinitionParameters) -> JourneyMapperHolder {

    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        JourneyMapperHolder(
            dtoMapper = scope.get(),
            mapper = scope.get(),
        )
}
