package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds the phone step's RegistrationViewModel3 from the first definition parameter and seven dependencies
 * resolved from the scope.
 */
object PackageViewModelCreator : (Scope, DefinitionParameters) -> RegistrationViewModel3 {
  override fun invoke(
    scope: Scope,
    parameterHolder: DefinitionParameters
  ): RegistrationViewModel3 {
    // The first parameter must be an EnterPhoneActivityInput, otherwise the typed read fails.
    val input = parameterHolder.component1<EnterPhoneActivityInput>()
    return RegistrationViewModel3(
      input,
      scope.get<PhoneNumberValidator>(null, null),
      scope.get<TrackingService>(null, null),
      scope.get<RegistrationDependencies>(null, null),
      scope.get<UserSettingsStore>(null, null),
      scope.get<SnackBarHost>(null, null),
      scope.get<CountryPrefixProvider>(null, null),
      scope.get<StartNavigation>(null, null)
    )
  }
}
