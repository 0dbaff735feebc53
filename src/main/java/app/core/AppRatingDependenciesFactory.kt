/*
 * Builds AppRatingDependencies for Koin from the scope's PreferenceStore3 and LoginProvider,
 * leaving the definition parameters unused.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AppRatingDependenciesFactory : (Scope, DefinitionParameters) -> AppRatingDependencies {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = AppRatingDependencies(scope.get<PreferenceStore3>(), scope.get<LoginProvider>())
}
