/*
 * Builds an UpdateViewModel from four positional arguments, each resolved from the Koin scope by
 * the type its constructor position declares; the definition parameters are unused.
 */
package com.we.weshare.http

import app.core.UpdateViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Koin `single` definition for [UpdateViewModel]. */
object UpdateViewModelServiceDefinition : (Scope, DefinitionParameters) -> UpdateViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        UpdateViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
