package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProviderFactory3 : (Scope, DefinitionParameters) -> GetDeepLinkType {
    override fun invoke(p1: Scope, p2: DefinitionParameters): GetDeepLinkType {
        // Resolves DeepLinkSource from the scope with no qualifier or parameters.
        return GetDeepLinkType(p1.get(DeepLinkSource::class, null, null))
    }
}
