package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Function of two arguments. */
object ProviderFactory2 : Lambda<VehicleServiceHolder>(2), Function2<Scope, DefinitionParameters, VehicleServiceHolder> {
    /**
     * Resolves the single dependency from the scope with no qualifier; p2 is unused.
     */
    override fun invoke(p1: Scope, p2: DefinitionParameters) = VehicleServiceHolder(p1.get(null, null))
}
