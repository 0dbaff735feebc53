package app.core

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin modules of the application, followed by the module declared by [ViewModelModule].
 */
internal object AppModules7 {
    /**
     * Order is kept: KoinModules4, then KoinModules7, with the view model module always last.
     */
    val modules: List<Module> =
        KoinModules4.modules + KoinModules7.koinModules + module(moduleDeclaration = ViewModelModule)
}
