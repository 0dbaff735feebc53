/*
 * Koin definition function that builds a BusinessProfileViewModel2 by resolving each of its five
 * dependencies from the given scope. It ignores the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelFactory4 : (Scope, DefinitionParameters) -> BusinessProfileViewModel2 {

    override fun invoke(scope: Scope, params: DefinitionParameters): BusinessProfileViewModel2 {
        // Each scope.get() resolves by the declared parameter type, so a missing binding fails
        // when the view model is created.
        return BusinessProfileViewModel2(
                getBusinessProfile = scope.get(),
                observePaymentData = scope.get(),
                isBusinessProfileSelected = scope.get(),
                setBusinessProfileSelected = scope.get(),
                trackingService = scope.get()
        )
    }
}
