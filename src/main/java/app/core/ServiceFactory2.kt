package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/** Function of two arguments. */
object ServiceFactory2 : kotlin.jvm.internal.Lambda<UserStatusObserver>(2), Function2<Scope, DefinitionParameters, UserStatusObserver> {
    /**
     * Resolves the single dependency from the scope with no qualifier; parameters are unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = UserStatusObserver(scope.get(null, null))
}
