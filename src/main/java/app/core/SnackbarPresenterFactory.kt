/*
 * Koin definition that builds a SnackbarPresenter2 from the scope's Context, network service and
 * snack bar player. The definition parameters are never read, so callers need not pass any.
 */
package app.core

import android.content.Context

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SnackbarPresenterFactory : Function2<Scope, DefinitionParameters, SnackbarPresenter2> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): SnackbarPresenter2 {
        return SnackbarPresenter2(
            context = scope.get<Context>(),
            networkService = scope.get(),
            snackBarPlayer = scope.get(),
        )
    }
}
