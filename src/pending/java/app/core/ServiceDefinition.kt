/*
 * Koin definition lambda that returns ServiceHolder.instance regardless of the scope and
 * parameters it receives.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ServiceDefinition : LambdaBase(2), TwoArgFunction<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        val primaryScheme = ThemeHolder.primaryScheme
        return ServiceHolder.instance
    }
}
