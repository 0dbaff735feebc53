/*
 * Koin definition that builds a new SettingsRepositoryImpl on every call and ignores the scope and
 * parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object NewObjectFactory: Function2<Scope, DefinitionParameters, SettingsRepositoryImpl> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): SettingsRepositoryImpl {
        return SettingsRepositoryImpl()
    }
}
