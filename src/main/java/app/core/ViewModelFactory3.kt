/*
 * Koin definition function that builds a DlRevalidationStatusUseCase, resolving all four of its
 * dependencies from the scope by type; parameters go unused. Each get throws if Koin has no
 * matching definition.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ViewModelFactory3 : Function2<Scope, DefinitionParameters, DlRevalidationStatusUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DlRevalidationStatusUseCase {
        return DlRevalidationStatusUseCase(
            registrationRepository = scope.get(),
            accountService = scope.get(),
            userStatusObserver = scope.get(),
            setShowDlRevalidationUseCase = scope.get(),
        )
    }
}
