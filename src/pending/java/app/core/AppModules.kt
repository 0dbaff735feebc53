package app.core

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * Each definition resolves its constructor arguments from Koin through get().
     */
    private val paymentModules = module {
        viewModel { DeliveryViewModel(get()) }

        viewModel { RegistrationViewModel(get()) }

        viewModel { ScreenViewModel(get()) }

        viewModel { ConfigViewModel(get(), get()) }
    }

    /**
     * Combines the shared modules with the payment view models, then a module for the reward view
     * model and a single reward service.
     */
    val modules: List<Module> = KoinModules.modules
            .plus(AccountModules.appModules)
            .plus(AppModules3.modules)
            .plus(KoinModules2.modules)
            .plus(DiModules.modules)
            .plus(paymentModules) + module {
        viewModel(definition = RewardViewModelDefinition)
        single(definition = RewardServiceDefinition)
    }
}
