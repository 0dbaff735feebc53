/*
 * Exposes the HTTP modules plus one module that registers AuthPrefsDefinition as a singleton
 * ExternalLinkHandler.
 */
package app.core

import com.we.weshare.http.HttpModules
import org.koin.dsl.module

object KoinModules4 {

    private val koinModule = module {
        single<ExternalLinkHandler>(definition = AuthPrefsDefinition)
    }

    val modules = HttpModules.modules + koinModule
}
