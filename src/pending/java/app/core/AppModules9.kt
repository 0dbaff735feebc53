package app.core

import com.we.weshare.StartModules
import com.we.weshare.http.HttpModules
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules9 {

    val modules: List<Module> = run {
        val module = module {
            // single keeps one ScreenContentSource per container, while factory builds a new
            // IoDispatcher on every injection.
            single<ScreenContentSource>(definition = ScreenContentSourceDefinition)
            factory<IoDispatcher>(definition = IoDispatcherFactory)
            viewModel<ContentViewModel>(definition = ViewModelDefinition11)
        }
        // This module's definitions come after all the shared module lists.
        HttpModules.modules + AppModules3.modules + StartModules.modules +
            appModules + module
    }
}
