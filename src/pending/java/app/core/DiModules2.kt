/*
 * Defines a Koin module with factories for the transient service and repository, and exposes it
 * joined with the account and other Koin modules.
 */
package app.core

import org.koin.dsl.module

object DiModules2 {
    val modules = module {
        factory<TransientService> {
            TransientService(get(), get(), get())
        }

        factory<TransientRepository> {
            TransientRepository(get(), get())
        }
    }.run {
        AccountModules.appModules + this + KoinModules2.modules
    }
}
