package app.core

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

object ModuleDefinitions : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The provider is single, so all consumers share one instance; the use case and formatter
        // are factories and are built anew per request. The business trip history's list and the
        // pricing view models wait in src/pending (ModuleDefinitions.kt there).
        module.single<TripHistoryProvider>(definition = rideHistorySingle)
        module.factory<TripHistoryUseCase>(definition = UseCaseFactory.instance)
        module.factory<TripDurationFormatter.CurrencyFormatter>(definition = TripDurationFormatterDefinition)
        module.viewModel<TripsViewModel2>(definition = TripsViewModelDefinition)
        module.viewModel<TripsViewModel>(definition = ViewModelDefinition5)
    }
}
