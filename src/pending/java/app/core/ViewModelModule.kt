package app.core

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/**
 * Koin module declaration for the [TokenViewModelFactory] view model.
 */
internal val ViewModelModule: Module.() -> Unit = {
    viewModel { TokenViewModelFactory() }
}
