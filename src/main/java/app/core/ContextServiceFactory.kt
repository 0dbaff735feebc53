/*
 * Koin definition function that wraps the Context resolved from the given scope in a new
 * ContextHolder; the definition parameters are ignored.
 */
package app.core

import android.content.Context
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ContextServiceFactory : (Scope, DefinitionParameters) -> ContextHolder {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ContextHolder =
            ContextHolder(scope.get<Context>())
}
