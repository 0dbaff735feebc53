/*
 * Joins three existing Koin module lists with one extra module for the component bindings.
 */
package app.core

import org.koin.dsl.module

internal object AppModules8 {
    val modules = KoinModules4.modules + AccountModules.appModules + DiModules.modules + module {
        // Koin gives one shared instance for single; factory builds a new instance on every
        // lookup.
        single<SingletonComponent>(definition = SingletonComponentDefinition)
        factory<FactoryComponent>(definition = FactoryComponentDefinition)
    }
}
