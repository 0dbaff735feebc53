package app.core

import com.we.weshare.StartModules
import com.we.weshare.http.HttpModules
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object AppModules9 {

    /**
     * The app's modules, loaded by WeshareApplication.initKoin. The registration flow's
     * `appModules` (AppModules6) waits in src/pending.
     */
    val modules: List<Module> = run {
        val module = module {
            // single keeps one ScreenContentSource per container, while factory builds a new
            // CoroutineDispatcher on every injection.
            single<ScreenContentSource>(definition = ScreenContentSourceDefinition)
            factory<CoroutineDispatcher>(definition = IoDispatcherFactory)
            factory<FeatureConfigHolder>(definition = FeatureConfigHolderFactory)
            factory<VehicleServiceHolder>(definition = ProviderFactory2)
            factory<AccountHolder2>(definition = AccountHolderDefinition)
            factory<DialogPresenter>(definition = DefaultInstanceFactory.instance)
            viewModel<ContentViewModel>(definition = ViewModelDefinition11)
            factory<SharedPreferencesStore>(definition = PresenterDefinition)
        }
        // This module's definitions come after all the shared module lists.
        HttpModules.modules + AppModules3.modules + StartModules.modules + module
    }
}
