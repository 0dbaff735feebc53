package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition building a GetCo2SavingsUseCase from the scope's Co2SavingsApi.
 */
object ClientFactoryDefinition : (Scope, DefinitionParameters) -> GetCo2SavingsUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = GetCo2SavingsUseCase(
        co2SavingsApi = scope.get(Co2SavingsApi::class.java)
    )
}
