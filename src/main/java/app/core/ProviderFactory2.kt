package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Function of two arguments. */
object ProviderFactory2 : Lambda<VehicleServiceHolder>(2), Function2<Scope, DefinitionParameters, VehicleServiceHolder> {
    /**
     * Resolves the single dependency from the scope with no qualifier; parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = VehicleServiceHolder(scope.get(null, null))
}
