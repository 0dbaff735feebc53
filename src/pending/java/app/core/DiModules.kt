package app.core

import org.koin.core.module.Module
import org.koin.dsl.module

object DiModules {
    /**
     * Extends the base modules; single caches the first resolved value for all later lookups.
     */
    val modules: List<Module> = KoinModules4.modules + module {
        single<PreferenceReader> { LocationProviderFactory.instance }
    }
}
