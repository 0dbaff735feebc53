package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Ignores scope and parameters and returns a new DialogPresenter on each call.
 */
internal class DefaultInstanceFactory : LambdaBase(2), TwoArgFunction<Scope, DefinitionParameters, DialogPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DialogPresenter {
        return DialogPresenter()
    }

    companion object {
        val instance: DefaultInstanceFactory = DefaultInstanceFactory()
    }
}
