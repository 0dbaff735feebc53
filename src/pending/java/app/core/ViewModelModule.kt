package app.core

import com.we.weshare.co2savings.ui.RentalSummaryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Koin module declaration for the [TokenViewModelFactory] view model and the rental summary.
 */
object ViewModelModule : Function1<Module, Unit> {
    /**
     * The use case is a factory, so Koin builds a new instance per request.
     */
    override fun invoke(p1: Module) {
        p1.viewModel { TokenViewModelFactory() }
        p1.viewModel<RentalSummaryViewModel>(definition = RentalSummaryViewModelDefinition)
        p1.factory<RentalSummaryUseCase>(definition = RentalSummaryUseCaseDefinition)
    }
}
