package app.core

import org.koin.core.module.Module
import org.koin.dsl.module

// The rest of DiModules (src/main/java/app/core/DiModules.kt): its module, whose provider
// (LocationProviderFactory's RxLocationProvider) is in no file.
object DiModules {
    /**
     * single caches the first resolved value for all later lookups.
     */
    val modules: List<Module> = KoinModules4.modules + module {
        single<PreferenceReader> { LocationProviderFactory.instance }
    }
}
