package app.core

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ModuleDefinitions : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The provider is single, so all consumers share one instance; the use case and formatter
        // are factories and are built anew per request.
        module.single<TripHistoryProvider>(definition = TripHistoryModule)
        module.factory<TripHistoryUseCase>(definition = UseCaseFactory)
        module.factory<TripDurationFormatter.CurrencyFormatter>(definition = TripDurationFormatterDefinition)
        module.viewModel<TripsViewModel>(definition = ViewModelDefinition5)
        module.viewModel<PricingViewModel>(definition = PricingViewModelFactory)
        module.viewModel<TripsViewModel2>(definition = OxViewModelDefinition)
        module.viewModel<BusinessTripsViewModel>(definition = BusinessTripsViewModelDefinition)
    }
}
