/*
 * Koin definition that builds a SharedPreferencesStore on each call, around the
 * SharedPreferenceService resolved from the same scope with no qualifier.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

public object PresenterDefinition : (Scope, DefinitionParameters) -> SharedPreferencesStore {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SharedPreferencesStore {
        return SharedPreferencesStore(scope.get(SharedPreferenceService::class, null, null))
    }
}
