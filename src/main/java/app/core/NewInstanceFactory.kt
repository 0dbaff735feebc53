/*
 * A Koin definition function that ignores its scope and parameters and builds a new
 * PlaceToAddressMapper on each call.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewInstanceFactory : (Scope, DefinitionParameters) -> PlaceToAddressMapper {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): PlaceToAddressMapper {
        return PlaceToAddressMapper()
    }
}
