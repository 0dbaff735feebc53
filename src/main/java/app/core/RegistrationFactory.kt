/*
 * Koin definition function that builds a RegistrationState from the scope's RegistrationRepository
 * and ignores the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegistrationFactory :
    Function2<Scope, DefinitionParameters, RegistrationState> {
    override fun invoke(scope: Scope, params: DefinitionParameters): RegistrationState {
        return RegistrationState(scope.get<RegistrationRepository>(RegistrationRepository::class, null, null))
    }
}
