/*
 * Builds a SpecialZoneMapper whose location mapper is a ResponseMapper constructed with 4 and used
 * as a LocationResponse-to-WeLocation converter.
 */
package com.we.weshare.http

import app.core.Converter3
import app.core.ResponseMapper
import app.core.SpecialZoneMapper
import app.core.WeLocation
import com.we.weshare.http.rental.dto.LocationResponse
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin `factory` definition for [SpecialZoneMapper]. */
object SpecialZoneMapperFactoryDefinition : (Scope, DefinitionParameters) -> SpecialZoneMapper {

    /**
     * Type arguments are erased at runtime, so the cast checks only that ResponseMapper is a
     * Converter3; a mismatch in the converted types would surface later, where the mapper is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SpecialZoneMapper = SpecialZoneMapper(
        locationMapper = ResponseMapper(4) as Converter3<LocationResponse, WeLocation>
    )
}
