/*
 * Koin definition that builds GetDeepLinkType from the DeepLinkSource resolved unqualified in the
 * given scope; the definition parameters are not used.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProviderFactory3 : (Scope, DefinitionParameters) -> GetDeepLinkType {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetDeepLinkType {
        return GetDeepLinkType(scope.get(DeepLinkSource::class, null, null))
    }
}
