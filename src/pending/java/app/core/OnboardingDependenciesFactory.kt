/*
 * Koin definition that builds OnboardingDependencies from the rental repository and preferences
 * resolved from the scope. The definition parameters are not read.
 */
package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OnboardingDependenciesFactory : Lambda<OnboardingDependencies>(2), (Scope, DefinitionParameters) -> OnboardingDependencies {
    override fun invoke(p1: Scope, p2: DefinitionParameters): OnboardingDependencies = OnboardingDependencies(
        rentalRepository = p1.get(),
        preferences = p1.get()
    )
}
