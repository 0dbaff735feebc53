package app.core

import org.koin.androidx.viewmodel.dsl.viewModel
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
     * Modules are concatenated in this order, with paymentModules appended last.
     */
    val modules = KoinModules.modules
            .plus(DataModule.module)
            .plus(AppServicesModule.module)
            .plus(KoinModules2.koinModules)
            .plus(DiModules.modules)
            .plus(paymentModules)
}
