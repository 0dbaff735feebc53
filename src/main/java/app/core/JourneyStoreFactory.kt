/*
 * Koin definition that builds an AccountStateProvider from a single dependency resolved by type in
 * the scope, ignoring the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object JourneyStoreFactory : (Scope, DefinitionParameters) -> AccountStateProvider {
            override fun invoke(scope: Scope, parameters: DefinitionParameters) = AccountStateProvider(
                scope.get(qualifier = null, parameters = null),
            )
        }
