package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class KoinSingleFactory : LambdaBase(2), Function2<Scope, DefinitionParameters, Any> {
    /**
     * Ignores scope and parameters, and every call builds a new SnackbarPresenter.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        return SnackbarPresenter()
    }

    companion object {
        @JvmField
        val INSTANCE = KoinSingleFactory()
    }
}
