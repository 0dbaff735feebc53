/*
 * Koin factory that builds a VehicleServiceController around the MapStateHolder resolved from the
 * scope; the given parameters go unused.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class BindingFactory : (Scope, DefinitionParameters) -> VehicleServiceController {
    override fun invoke(scope: Scope, params: DefinitionParameters): VehicleServiceController {
        return VehicleServiceController(scope.get<MapStateHolder>(MapStateHolder::class, null, null))
    }
}
