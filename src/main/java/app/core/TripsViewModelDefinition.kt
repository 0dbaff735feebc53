package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object TripsViewModelDefinition : (Scope, DefinitionParameters) -> TripsViewModel2 {
    override fun invoke(p1 : Scope, p2 : DefinitionParameters): TripsViewModel2 {
        // Both arguments come from the Koin scope; parameters are unused.
        return TripsViewModel2(p1.get(), p1.get())
    }
}
