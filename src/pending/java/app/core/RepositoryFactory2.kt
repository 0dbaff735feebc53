/*
 * Koin definition function that builds a FeatureConfigRepository with its featureConfigService
 * resolved from the scope; parameters go unused.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RepositoryFactory2 : Function2<Scope, DefinitionParameters, FeatureConfigRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeatureConfigRepository {
        return FeatureConfigRepository(featureConfigService = scope.get())
    }
}
