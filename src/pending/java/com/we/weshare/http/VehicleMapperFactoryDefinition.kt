/*
 * Builds a VehicleMapper from four converters that it constructs directly rather than resolving
 * from Koin: ResponseMapper and ListMapper instances with integer arguments, plus a vehicle-state
 * converter nesting a ResponseMapper in a DtoMapper inside a ConverterAdapter.
 */
package com.we.weshare.http

import app.core.ConverterAdapter
import app.core.DtoMapper
import app.core.ResponseMapper
import app.core.ListMapper
import app.core.ResponseMapper
import app.core.VehicleMapper
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin `factory` definition for [VehicleMapper]. */
object VehicleMapperFactoryDefinition : (Scope, DefinitionParameters) -> VehicleMapper {

    /**
     * Nothing is read from the scope, so every call creates new converter instances.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        VehicleMapper(
            commuteAreaMapper = ResponseMapper(4),
            vehicleStateMapper = ConverterAdapter(DtoMapper(ResponseMapper(3), 1), 3),
            paymentDateMapper = ResponseMapper(5),
            commuteProviderMapper = ListMapper(8)
        )
}
