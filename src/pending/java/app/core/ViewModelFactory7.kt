/*
 * A Koin definition that builds a RegistrationUseCase from the scope's RegistrationRepository and
 * an inferred locale provider; resolution throws if either is missing.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private val viewModelFactory3: (Scope, DefinitionParameters) -> RegistrationUseCase =
    { scope: Scope, _: DefinitionParameters ->
        RegistrationUseCase(
            repo = scope.get<RegistrationRepository>(),
            localeProvider = scope.get(),
        )
    }
