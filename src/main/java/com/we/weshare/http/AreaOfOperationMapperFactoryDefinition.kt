/*
 * Builds an AreaOfOperationMapper whose mapper is a ListMapper constructed with 6, without reading
 * anything from the Koin scope or the definition parameters.
 */
package com.we.weshare.http

import app.core.AreaOfOperationMapper
import app.core.ListMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin `factory` definition for [AreaOfOperationMapper]. */
object AreaOfOperationMapperFactoryDefinition : (Scope, DefinitionParameters) -> AreaOfOperationMapper {

    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        AreaOfOperationMapper(
            mapper = ListMapper(6)
        )
}
