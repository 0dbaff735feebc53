package app.core

import org.koin.core.module.Module

object DiModules {
    /**
     * Extends the base modules. Its PreferenceReader definition waits in src/pending (its
     * provider, RxLocationProvider, is in no file).
     */
    val modules: List<Module> = KoinModules4.modules
}
