/*
 * Koin definition that builds a GetVehicleDamagesUseCase, resolving both constructor arguments
 * from the scope by type and ignoring the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefinitionFactory4 : (Scope, DefinitionParameters) -> GetVehicleDamagesUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetVehicleDamagesUseCase {
        return GetVehicleDamagesUseCase(
            scope.get(),
            scope.get()
        )
    }
}
