/*
 * Koin definition that builds OnboardingPreferences from one dependency resolved in the scope; the
 * parameters go unused.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SharedPrefsDefinition : Function2<Scope, DefinitionParameters, OnboardingPreferences> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        OnboardingPreferences(scope.get())
}
