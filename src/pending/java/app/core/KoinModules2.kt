/*
 * Builds the Koin module list as AccountModules.appModules followed by one module holding four
 * service definitions.
 */
package app.core

import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModules2 {
    @JvmField
    val modules: List<Module> =
        module {
            single<PrimaryService> { PrimaryService() }
            single<SecondaryService> { SecondaryService() }
            // A factory builds a new TransientService on every lookup, unlike the three singles.
            factory<TransientService> { TransientService() }
            single<SharedService> { SharedService() }
        }.let { AccountModules.appModules.plus(element = it) }
}
