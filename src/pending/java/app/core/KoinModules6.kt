package app.core

import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModules6 {
    /**
     * Combines the ViewModelModule module with other holders' module lists into one list, keeping
     * their order.
     */
    val modules: List<Module> = module(moduleDeclaration = ViewModelModule) +
        KoinModules.modules + KoinModules2.modules + KoinModules3.modules + KoinModules7.koinModules
}
