/*
 * Koin definition that builds a new PreferencesAccessor around the PreferencesStore resolved from
 * the scope and ignores the parameters. instance holds one shared definition object.
 */
package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class ScopeFactoryDefinition : Lambda<PreferencesAccessor>(2), (Scope, DefinitionParameters) -> PreferencesAccessor {

    companion object {
        val instance = ScopeFactoryDefinition()
    }

    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        PreferencesAccessor(scope.get<PreferencesStore>())
}
