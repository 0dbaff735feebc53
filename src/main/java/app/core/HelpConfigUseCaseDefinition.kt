/*
 * Koin definition that builds a HelpConfigUseCase from three dependencies pulled out of the given
 * scope; the call-site parameters are never read.
 */
package app.core

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object HelpConfigUseCaseDefinition : Function2<Scope, DefinitionParameters, HelpConfigUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HelpConfigUseCase {
        val screenContentSource: ScreenContentSource = scope.get(
            clazz = ScreenContentSource::class,
            qualifier = null,
            parameters = null
        )

        val actionStateSource: ActionStateSource = scope.get(
            clazz = ActionStateSource::class,
            qualifier = null,
            parameters = null
        )

        // Resolved by the named qualifier, so a dispatcher must be registered under exactly this
        // name; the unqualified CoroutineDispatcher binding is not used here.
        val ioDispatcher: CoroutineDispatcher = scope.get(
            clazz = CoroutineDispatcher::class,
            qualifier = named("IO_DISPATCHER"),
            parameters = null
        )

        return HelpConfigUseCase(screenContentSource, actionStateSource, ioDispatcher)
    }
}
