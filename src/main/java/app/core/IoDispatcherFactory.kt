package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** The dispatcher of blocking work (HelpConfigUseCase runs its fetch on it). */
val IoDispatcherFactory: Scope.(DefinitionParameters) -> CoroutineDispatcher = { Dispatchers.IO }
