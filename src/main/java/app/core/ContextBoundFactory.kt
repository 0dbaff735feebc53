/*
 * Koin definition function that builds a TrackingPreference from the one dependency it resolves
 * out of the scope by type; parameters go unused.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextBoundFactory : Function2<Scope, DefinitionParameters, TrackingPreference> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): TrackingPreference {
        return TrackingPreference(
            scope.get(),
        )
    }
}
