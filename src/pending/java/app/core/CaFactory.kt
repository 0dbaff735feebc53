/*
 * Koin definition that builds a VehicleDeselectionUseCase. Each of its four named dependencies
 * (current user, active resume, resume session service and reservation repository) is resolved by
 * type from the scope, and the definition parameters are ignored.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object CaFactory : (Scope, DefinitionParameters) -> VehicleDeselectionUseCase {
        override fun invoke(scope: Scope, parameters: DefinitionParameters):VehicleDeselectionUseCase = VehicleDeselectionUseCase(
            currentUser = scope.get(qualifier = null, parameters = null),
            getActiveResume = scope.get(qualifier = null, parameters = null),
            resumeSessionService = scope.get(qualifier = null, parameters = null),
            reservationRepository = scope.get(qualifier = null, parameters = null),
        )
    }
