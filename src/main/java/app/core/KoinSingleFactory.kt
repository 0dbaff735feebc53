/*
 * Koin definition that returns a new SnackbarPresenter on each call, ignoring scope and
 * parameters; INSTANCE is its shared Java-visible instance.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class KoinSingleFactory : Function2<Scope, DefinitionParameters, SnackBarPlayer> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SnackBarPlayer {
        return SnackbarPresenter()
    }

    companion object {
        @JvmField
        val INSTANCE = KoinSingleFactory()
    }
}
