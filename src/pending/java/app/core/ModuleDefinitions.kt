package app.core

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// The rest of ModuleDefinitions (src/main/java/app/core/ModuleDefinitions.kt): the business trip
// history and pricing view models, which wait for the account part's business profile.
object ModuleDefinitions : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.viewModel<TripsViewModel>(definition = ViewModelDefinition5)
        module.viewModel<PricingViewModel>(definition = PricingViewModelFactory)
        module.viewModel<BusinessTripsViewModel>(definition = BusinessTripsViewModelDefinition)
    }
}
