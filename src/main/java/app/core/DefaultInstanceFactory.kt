/*
 * Koin definition that ignores its scope and parameters and builds a new DialogPresenter on each
 * call; the companion keeps one shared factory instance to register.
 */
package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class DefaultInstanceFactory : Lambda<DialogPresenter>(2), (Scope, DefinitionParameters) -> DialogPresenter {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DialogPresenter {
        return DialogPresenter()
    }

    companion object {
        val instance: DefaultInstanceFactory = DefaultInstanceFactory()
    }
}
