/*
 * Koin definition that ignores its parameters and wraps the scope's NetworkServiceProvider,
 * fetched without qualifier or parameters, in an OnboardingRepositoryHolder.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object FactoryDefinitionProvider : Function2<Scope, DefinitionParameters, OnboardingRepositoryHolder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OnboardingRepositoryHolder {
        return OnboardingRepositoryHolder(scope.get(NetworkServiceProvider::class, null, null))
    }

}
