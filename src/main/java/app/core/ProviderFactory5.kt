package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProviderFactory5 : (Scope, DefinitionParameters) -> IntentFactory {
    /**
     * The second argument is ignored. Only the state holder from the scope is used.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters): IntentFactory {
        return PricingExpiryIntentFactory(p1.get(StateHolder::class, null, null))
    }
}
