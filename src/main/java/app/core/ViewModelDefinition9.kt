/*
 * Koin definition for DriverLicenseMenuViewModel. Its first constructor argument comes from the
 * first definition parameter, and the other two are resolved from the scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ViewModelDefinition9 : Function2<Scope, DefinitionParameters, DriverLicenseMenuViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = DriverLicenseMenuViewModel(
        parameters.component1(),
        scope.get(),
        scope.get(),
    )
}
