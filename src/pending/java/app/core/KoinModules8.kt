/*
 * Joins the app's Koin module lists into one, appending a module declared by ModuleDefinitions.
 */
package app.core

import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModules8 {
    val modules: List<Module> = KoinModules4.modules + AppModules3.modules + KoinModules7.koinModules + module(
        moduleDeclaration = ModuleDefinitions
    )
}
