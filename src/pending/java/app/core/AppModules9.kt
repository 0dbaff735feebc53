package app.core

import org.koin.core.module.Module

// The rest of AppModules9 (src/main/java/app/core/AppModules9.kt): the registration flow's
// appModules (AppModules6, whose view models' definitions are in no file).
object AppModules9 {
    val modules: List<Module> = appModules
}
