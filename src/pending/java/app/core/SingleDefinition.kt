/*
 * Koin definition that creates a RentalErrorHandler, resolving all four of its dependencies from
 * the scope by type and ignoring the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SingleDefinition : Function2<Scope, DefinitionParameters, RentalErrorHandler> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): RentalErrorHandler {
        return RentalErrorHandler(
            mapHandler = p1.get(),
            configProvider = p1.get(),
            repo = p1.get(),
            notificationManager = p1.get()
        )
    }
}
