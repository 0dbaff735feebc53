/*
 * Koin definition that builds a PricePackageMapper. It uses a DtoMapper(3) cast to a
 * MileageResponse-to-Mileage converter, plus a duration formatter and a Context resolved by type
 * from the scope. The definition parameters are ignored.
 */
package app.core

import com.we.weshare.http.rental.dto.MileageResponse
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object JourneyMapperFactory : (Scope, DefinitionParameters) -> PricePackageMapper {
            @Suppress("UNCHECKED_CAST")
            override fun invoke(scope: Scope, parameters: DefinitionParameters) = PricePackageMapper(
                DtoMapper(3) as Converter3<MileageResponse, Mileage>,
                formatDuration = scope.get(qualifier = null, parameters = null),
                context = scope.get(qualifier = null, parameters = null)
            )
        }
