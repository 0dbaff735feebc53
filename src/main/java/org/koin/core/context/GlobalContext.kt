package org.koin.core.context

import org.koin.core.KoinApplication
import org.koin.core.module.Module

fun startKoin(appDeclaration: KoinApplication.() -> Unit): KoinApplication {
    val koinApplication = KoinApplication.create()

    // Registered globally before the declaration runs, so code inside it can reach GlobalContext.
    GlobalContext.start(koinApplication)

    //init koinApplication
    appDeclaration.invoke(koinApplication)
    // Eager instances are created only after the declaration has loaded every module.
    koinApplication.createEagerInstances()


    return koinApplication
}

/**
 * Stop default global instance KoinApplication
 *
 * Stop & dispose application context created by startKoin
 */
fun stopKoin() {
    GlobalContext.stop()
}

/**
 * Load a single module into the global Koin application
 */
fun loadKoinModules(module: Module) {
    // Needs a global application already started by startKoin.
    GlobalContext.get().modules(listOf(module))
}

/**
 * Unload a single module from the global Koin application
 */
fun unloadKoinModules(module: Module) {
    GlobalContext.get().unloadModules(listOf(module))
}

/**
 * Load modules function
 */
fun loadKoinModules(modules: List<Module>) {
    GlobalContext.get().modules(modules)
}

/**
 * Unload modules
 */
fun unloadKoinModules(modules: List<Module>) {
    GlobalContext.get().unloadModules(modules)
}
