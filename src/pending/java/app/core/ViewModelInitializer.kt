package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Koin viewModel definition: every constructor argument is resolved from the scope
val startNavigationViewModelDefinition: Scope.(DefinitionParameters) -> StartNavigationViewModel = {
    StartNavigationViewModel(get(), get(), get(), get())
}
