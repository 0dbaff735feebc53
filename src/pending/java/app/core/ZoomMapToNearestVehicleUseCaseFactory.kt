/*
 * Koin definition that builds ZoomMapToNearestVehicleUseCase from three scope lookups passed by
 * parameter name, and ignores the definition parameters.
 */
package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ZoomMapToNearestVehicleUseCaseFactory : Lambda<ZoomMapToNearestVehicleUseCase>(2), Function2<Scope, DefinitionParameters, ZoomMapToNearestVehicleUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ZoomMapToNearestVehicleUseCase {
        // The named arguments fix which parameter each inferred get() fills.
        return ZoomMapToNearestVehicleUseCase(
            mapAdjustments = scope.get(),
            vehicleRepository = scope.get(),
            mapEvents = scope.get()
        )
    }
}
