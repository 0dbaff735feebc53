/*
 * Koin definition that returns a new ManagedService on each call and ignores both scope and
 * parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ManagedServiceFactory : (Scope, DefinitionParameters) -> ManagedService {
    override fun invoke(p1 : Scope, p2 : DefinitionParameters): ManagedService {
        return  ManagedService()
    }
}
