/*
 * Builds a ViewModelImpl from the AppRepository and SettingsRepository in a Koin scope, ignoring
 * the second argument.
 */
package app.core

import org.koin.core.scope.Scope

object DependencyFactory2 : LambdaBase(arity = 2),
    TwoArgFunction<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        ViewModelImpl(
            (p1 as Scope).get<AppRepository>(),
            p1.get<SettingsRepository>()
        )
}
