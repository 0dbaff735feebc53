package app.core

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// The rest of AppModules9 (src/main/java/app/core/AppModules9.kt): the registration flow's
// appModules (AppModules6, whose view models' definitions are in no file) and ContentViewModel,
// whose class and definition (ViewModelDefinition11) are in no file.
object AppModules9 {
    val modules: List<Module> = run {
        val module = module {
            viewModel<ContentViewModel>(definition = ViewModelDefinition11)
        }
        appModules + module
    }
}
