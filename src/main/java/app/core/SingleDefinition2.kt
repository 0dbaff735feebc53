/*
 * Koin definition that ignores its scope and parameters and builds a new CryptoUtil on each
 * invoke.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SingleDefinition2 : (Scope, DefinitionParameters) -> Any {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = CryptoUtil()
}
