/*
 * Koin factory that builds a NearbyCityContext from three dependencies resolved by type from the
 * scope, ignoring the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DefinitionFactory3 : Function2<Scope, DefinitionParameters, NearbyCityContext> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): NearbyCityContext {
        return NearbyCityContext(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
