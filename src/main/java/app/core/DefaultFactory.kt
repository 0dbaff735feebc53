/*
 * Koin factory that returns a new PhoneNumberValidator on every call, ignoring both the scope and
 * the parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

class DefaultFactory : (Scope, DefinitionParameters) -> PhoneNumberValidator {
    override fun invoke(scope: Scope, params: DefinitionParameters): PhoneNumberValidator {
        return PhoneNumberValidator()
    }
}
