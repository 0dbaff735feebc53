/*
 * Koin definition that builds a SessionManager from storage, API and scheduler resolved from the
 * scope. It is typed as Any and does not read its definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Implementation of Function2
object SessionViewModelFactory2 : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): Any {
        return SessionManager(
            p1.get<SessionStorage>(SessionStorage::class, null, null),
            p1.get<SessionApi>(SessionApi::class, null, null),
            p1.get<SessionScheduler>(SessionScheduler::class, null, null)
        )
    }
}
