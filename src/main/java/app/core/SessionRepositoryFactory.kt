/*
 * Koin definition that builds an ActivateSubscriptionUseCase from two dependencies resolved by
 * type in the scope, ignoring the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SessionRepositoryFactory : (Scope, DefinitionParameters) -> ActivateSubscriptionUseCase {
            override fun invoke(scope: Scope, parameters: DefinitionParameters) = ActivateSubscriptionUseCase(
                scope.get(qualifier = null, parameters = null),
                scope.get(qualifier = null, parameters = null)
            )
        }
