package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition building a ClientFactory from the scope's Co2SavingsApi.
 */
object ClientFactoryDefinition : (Scope, DefinitionParameters) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = ClientFactory(
        co2SavingsApi = scope.get(Co2SavingsApi::class)
    )
}
