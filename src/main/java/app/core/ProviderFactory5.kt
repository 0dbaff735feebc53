/*
 * Koin definition that builds a PricingExpiryIntentFactory from the scope's StateHolder and
 * ignores the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProviderFactory5 : (Scope, DefinitionParameters) -> IntentFactory {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): IntentFactory {
        return PricingExpiryIntentFactory(scope.get(StateHolder::class, null, null))
    }
}
