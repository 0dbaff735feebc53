/*
 * Koin module that binds four dispatcher singletons under string qualifiers. Two are bound as
 * CoroutineDispatcher and two as MainCoroutineDispatcher. A consumer must ask for the matching
 * type together with the qualifier, or Koin finds no definition.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object DispatcherModule {


    val module: Module = module {
        single<CoroutineDispatcher>(named ("DEFAULT_DISPATCHER")) {Dispatchers.Default}
        single<CoroutineDispatcher>(named("IO_DISPATCHER")) {Dispatchers.IO}

        single<MainCoroutineDispatcher>(named("MAIN_DISPATCHER")) {
            Dispatchers.Main

        }

        // Main.immediate runs work straight away, without re-dispatching, when the caller is
        // already on the main thread.
        single<MainCoroutineDispatcher>(named("IMMEDIATE_DISPATCHER")){
            Dispatchers.Main.immediate
        }

    }
}
