package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Builds a RegistrationViewModel from the first definition parameter and seven dependencies
 * resolved from the scope.
 */
object PackageViewModelCreator : (Scope, DefinitionParameters) -> RegistrationViewModel {
  override fun invoke(
    scope: Scope,
    parameterHolder: DefinitionParameters
  ): RegistrationViewModel {
    // The first parameter must be an EnterPhoneActivityInput, otherwise the typed read fails.
    val input = parameterHolder.component1<EnterPhoneActivityInput>()
    return RegistrationViewModel(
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
