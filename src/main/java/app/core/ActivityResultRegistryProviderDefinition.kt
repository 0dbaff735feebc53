/*
 * Koin-style factory that ignores its scope and parameters and builds a new
 * ActivityResultRegistryProvider on every call.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ActivityResultRegistryProviderDefinition : (Scope, DefinitionParameters) -> ActivityResultRegistryProvider {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): ActivityResultRegistryProvider {
        return ActivityResultRegistryProvider()
    }
}
