package com.we.weshare.http

import app.core.OperationMappers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin `single` definition for [OperationMappers]. */
object OperationMappersServiceDefinition : (Scope, DefinitionParameters) -> OperationMappers {

    // The vehicle mapper is resolved before the other dependencies.
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        OperationMappers(
            vehicleMapper = scope.get(),
            areaOfOperationMapper = scope.get(),
            specialZoneMapper = scope.get(),
            vehicleDamagesMapper = scope.get()
        )
}
