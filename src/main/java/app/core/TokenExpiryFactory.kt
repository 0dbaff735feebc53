/*
 * A Koin definition that returns a new TokenExpiryCalculator on each call and ignores its scope
 * and parameters; INSTANCE shares one factory.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal class TokenExpiryFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        return TokenExpiryCalculator()
    }

    companion object {
        @JvmField
        val INSTANCE: TokenExpiryFactory = TokenExpiryFactory()

    }
}
