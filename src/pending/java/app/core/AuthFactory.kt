package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthFactory : LambdaBase(2), TwoArgFunction<Scope, DefinitionParameters, Any> {
    /**
     * Parameters are ignored; the one constructor dependency is resolved from the scope by
     * inferred type.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any = JourneyBusHolder(scope.get())
}
