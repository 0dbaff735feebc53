/*
 * Koin definition that builds a TripsViewModel2 from two dependencies resolved by type from the
 * scope and ignores the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TripsViewModelDefinition : (Scope, DefinitionParameters) -> TripsViewModel2 {
    override fun invoke(scope : Scope, parameters : DefinitionParameters): TripsViewModel2 {
        return TripsViewModel2(scope.get(), scope.get())
    }
}
