package app.core

import com.we.weshare.co2savings.ui.RentalSummaryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Koin module declaration for the [TokenViewModelFactory] view model and the rental summary. Its
 * use case definition waits in src/pending (RentalSummaryUseCase is in no file).
 */
object ViewModelModule : Function1<Module, Unit> {

    override fun invoke(module: Module) {
        module.viewModel(definition = TokenViewModelFactory)
        module.viewModel<RentalSummaryViewModel>(definition = RentalSummaryViewModelFactory)
    }
}
