/*
 * Koin definition that ignores its scope and parameters and returns ws3.a.x0().
 */
package app.core

import app.core.jj1
import app.core.ws3
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val ServiceDefinition2: (Scope, DefinitionParameters) -> Any = { _, _ ->
    val primaryScheme = jj1.a
    ws3.a.x0()
}
