/*
 * Koin definition that builds a FeatureConfigHolder around the FeatureConfigService resolved from
 * the scope; the definition parameters are ignored.
 */
package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FeatureConfigHolderFactory : Lambda<FeatureConfigHolder>(2), Function2<Scope, DefinitionParameters, FeatureConfigHolder> {
    override fun invoke(fact: Scope, params: DefinitionParameters): FeatureConfigHolder {
        return FeatureConfigHolder(fact.get<FeatureConfigService>(null, null))
    }
}
