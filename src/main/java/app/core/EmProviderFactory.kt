/*
 * Koin definition that creates GetOnboardingStatus from two scope dependencies and ignores the
 * parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object EmProviderFactory : Function2<Scope, DefinitionParameters, GetOnboardingStatus> {


    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetOnboardingStatus = GetOnboardingStatus(scope.get(), scope.get())
}
