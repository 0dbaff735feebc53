package app.core

import android.content.Context

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SnackbarPresenterFactory : Function2<Scope, DefinitionParameters, SnackbarPresenter2> {
    override fun invoke(
        p1: Scope,
        p2: DefinitionParameters,
    ): SnackbarPresenter2 {
        // Every dependency is resolved from the scope; nothing is read from the definition
        // parameters.
        return SnackbarPresenter2(
            context = p1.get<Context>(),
            networkService = p1.get(),
            snackBarPlayer = p1.get(),
        )
    }
}
