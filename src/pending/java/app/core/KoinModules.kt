/*
 * Appends a module with a SingletonService singleton to AccountModules.appModules.
 */
package app.core

import org.koin.dsl.module

object KoinModules {
    val modules = AccountModules.appModules + module {
        single<SingletonService>(definition = SingletonServiceDefinition)
    }
}
