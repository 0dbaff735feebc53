package com.we.weshare.http

import app.core.ResponseMapper
import app.core.SpecialZoneMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin `factory` definition for [SpecialZoneMapper]. */
object SpecialZoneMapperFactoryDefinition : (Scope, DefinitionParameters) -> SpecialZoneMapper {

    /**
     * The inner mapper is constructed directly, not resolved from the scope, so no two instances
     * share it.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SpecialZoneMapper = SpecialZoneMapper(
        mapper = ResponseMapper(4)
    )
}
