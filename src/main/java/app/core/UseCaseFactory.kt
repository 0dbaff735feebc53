/*
 * Koin definition that builds a TripHistoryUseCase from one scope-resolved dependency.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UseCaseFactory {

    val instance: (Scope, DefinitionParameters) -> TripHistoryUseCase = { scp, _ ->
        TripHistoryUseCase(scp.get())
    }

}
