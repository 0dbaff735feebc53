package app.core

import org.koin.dsl.module

// The rest of AppModules3 (src/main/java/app/core/AppModules3.kt): a definition whose type,
// Database, is in no file.
object AppModules3 {
    val modules = module {
        single<Database>(definition = ContextDefinition)
    }
}
