/*
 * Koin definition that builds a StartNavigationViewModel. It takes a TrackingService from the
 * definition parameters through ScopeHelper and resolves every other constructor argument from the
 * scope with get.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ViewModelDefinition7 : TwoArgFunction<Scope, DefinitionParameters, StartNavigationViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): StartNavigationViewModel {
        val viewModel: TrackingService = ScopeHelper.viewModelParameter(p1, "\$this\$viewModel", p2, "it", TrackingService::class.java, null, null) as TrackingService
        return StartNavigationViewModel(p1.get(), p1.get(), viewModel, p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }
}
