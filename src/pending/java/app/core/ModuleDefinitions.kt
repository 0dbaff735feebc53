package app.core

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

// The rest of ModuleDefinitions (src/main/java/app/core/ModuleDefinitions.kt): the pricing view
// model and the business trip list's definition, PricingViewModel and
// BusinessTripsViewModelDefinition, in no file (StartModules builds BusinessTripsViewModel itself).
object ModuleDefinitions : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.viewModel<PricingViewModel>(definition = PricingViewModelFactory)
        module.viewModel<BusinessTripsViewModel>(definition = BusinessTripsViewModelDefinition)
    }
}
