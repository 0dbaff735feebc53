/*
 * Koin definition that builds RentalDependencies from seven scope lookups and ignores the
 * definition parameters.
 */
package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object RentalDependenciesFactory : Lambda<RentalDependencies>(2), Function2<Scope, DefinitionParameters, RentalDependencies> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RentalDependencies {
        // Each get() resolves the type of the constructor parameter it fills.
        return RentalDependencies(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
