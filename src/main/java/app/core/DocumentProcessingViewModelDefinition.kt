/*
 * Koin definition that builds a DocumentProcessingViewModel, resolving the account service and
 * registration menu delegate from the scope. The definition parameters are ignored.
 */
package app.core

import com.we.weshare.registration.status.DocumentProcessingViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DocumentProcessingViewModelDefinition :
    (Scope, DefinitionParameters) -> DocumentProcessingViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DocumentProcessingViewModel =
        DocumentProcessingViewModel(
            accountService = scope.get(),
            registrationMenuDelegate = scope.get()
        )
}
