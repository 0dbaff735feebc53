package app.core

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * Combines the shared modules with a module for the reward view model and a single reward
     * service.
     */
    val modules: List<Module> = KoinModules.modules + AppServicesModule.module + module {
        viewModel(definition = RewardViewModelDefinition)
        single(definition = RewardServiceDefinition)
    }
}
