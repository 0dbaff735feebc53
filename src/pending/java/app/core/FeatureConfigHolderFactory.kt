package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FeatureConfigHolderFactory : LambdaBase(2), Function2<Scope, DefinitionParameters, Any> {
    /**
     * Resolves FeatureConfigService from the scope; the parameters are ignored.
     */
    override fun invoke(fact: Scope, params: DefinitionParameters): Any {
        return FeatureConfigHolder(fact.get<FeatureConfigService>(null, null))
    }
}
