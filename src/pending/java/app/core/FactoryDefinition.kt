/*
 * Koin definition that creates a new SubscriptionNotifier from scope lookups; note that
 * systemNotifier receives a FeatureConfigService and featureConfigService receives a StateSource.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FactoryDefinition: Function2<Scope, DefinitionParameters, SubscriptionNotifier> {
        override fun invoke(scope: Scope, parameters: DefinitionParameters): SubscriptionNotifier {
          return SubscriptionNotifier(
            systemNotifier = scope.get<FeatureConfigService>(),
            featureConfigService = scope.get<StateSource>(),
            currentBusinessSource = scope.get<AccountStateProvider>()
          )
        }
      }
