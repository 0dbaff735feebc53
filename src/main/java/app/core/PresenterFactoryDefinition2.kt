/*
 * Koin definition that builds a TrackingHolder from one dependency resolved in the scope; the
 * parameters go unused.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PresenterFactoryDefinition2 : Function2<Scope, DefinitionParameters, TrackingHolder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        TrackingHolder(scope.get())
}
