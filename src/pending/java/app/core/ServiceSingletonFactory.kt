package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin `single` definition that creates the [AppService].
 */
object ServiceSingletonFactory : (Scope, DefinitionParameters) -> AppService {
    /**
     * Uses neither the scope nor the parameters; each invocation constructs a new AppService.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): AppService = AppService()
}
