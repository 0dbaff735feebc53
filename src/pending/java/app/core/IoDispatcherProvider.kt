package app.core

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Koin factory for [IoBoundService], built with the dispatcher qualified as "IO_DISPATCHER".
 */
internal object IoDispatcherProvider : Function2<Scope, DefinitionParameters, IoBoundService> {
    /**
     * Koin throws if no CoroutineDispatcher is registered under the "IO_DISPATCHER" qualifier. The
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        IoBoundService(scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, named("IO_DISPATCHER"), null))
}
