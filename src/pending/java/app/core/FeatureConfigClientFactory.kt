package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin factory that resolves both dependencies from the scope and ignores parameters.
 */
object FeatureConfigClientFactory : (Scope, DefinitionParameters) -> FeatureConfigClient {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = FeatureConfigClient(scope.get<ServiceRepository>(), scope.get<FeatureConfigService>())
}
