/*
 * Koin definition function that builds a BiometricPinGate from the pin repository and the pin
 * validator resolved in the scope. It ignores the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PresenterFactory2 : (Scope, DefinitionParameters) -> BiometricPinGate {

    override fun invoke(scope: Scope, params: DefinitionParameters): BiometricPinGate {
        return BiometricPinGate(
                pinRepository = scope.get(),
                pinValidator = scope.get()
        )
    }
}
