/*
 * Builds the Koin module list by appending one extra module to KoinModules.modules. Every binding
 * in that module is a factory, so Koin makes a new instance each time the type is resolved and
 * shares none. Each binding pairs a type with a definition object that constructs the instance
 * from the scope.
 */
package app.core

import org.koin.core.module.Module
import org.koin.dsl.module

object KoinModules7 {

  /**
   * Evaluated once, when KoinModules7 is first accessed; the base modules keep their order and the
   * added module comes last.
   */
  val koinModules: List<Module> =
    KoinModules.modules + module {
      // Definitions only run when an instance is requested, so the order of these lines does not
      // decide construction order.
      factory<SessionToken>(definition = SessionTokenDefinition)
      factory<CurrentBusinessSource>(definition = CurrentBusinessSourceDefinition)
      factory<AccountStateProvider>(definition = AccountStateProviderDefinition)
      factory<AccountStatusChecker>(definition = AccountStatusCheckerDefinition)
      factory<TiService>(definition = TiServiceDefinition)
      factory<AccountStatusSource>(definition = AccountStatusSourceDefinition)
      // IsLoggedIn is bound through authenticatedFactory rather than an object named after the
      // type.
      factory<IsLoggedIn>(definition = authenticatedFactory)
      factory<PreferencesSource>(definition = PreferencesSourceDefinition)
      factory<AccountHolder3>(definition = AccountHolder3Definition)
      factory<PreferencesHolder>(definition = PreferencesHolderDefinition)
      factory<SharedPreferencesHolder>(definition = SharedPreferencesHolderDefinition)
      factory<SharedPreferenceHolder>(definition = SharedPreferenceHolderDefinition)
      factory<ServiceHolder>(definition = ServiceHolderDefinition)
      factory<SharedPreferencesStore>(definition = SharedPreferencesStoreDefinition)
      factory<SubscriptionHolder>(definition = SubscriptionHolderDefinition)
      factory<ActivateSubscriptionUseCase>(definition = ActivateSubscriptionUseCaseDefinition)
      factory<CancelSubscriptionUseCase>(definition = CancelSubscriptionUseCaseDefinition)
      factory<GetUserStatusUseCase>(definition = GetUserStatusUseCaseDefinition)
      factory<AccountViewModelFactory2>(definition = AccountViewModelFactory2Definition)
      // RegistrationAccountService is built by AccountServiceHolder3Definition, so the
      // definition's name differs from the type it provides.
      factory<RegistrationAccountService>(definition = AccountServiceHolder3Definition)
      factory<CustomerCallHelper>(definition = CustomerCallHelperDefinition)
      factory<AccountDependencies>(definition = AccountDependenciesDefinition)

      factory<PhoneNumberValidator>(definition = PhoneNumberValidatorDefinition)
      factory<RegistrationUseCase>(definition = RegistrationUseCaseDefinition)

      factory<CornerQuad>(definition = CornerQuadDefinition)
      factory<AppBridge>(definition = AppBridgeDefinition)
      factory<Analytics>(definition = AnalyticsDefinition)
      factory<RegistrationDependencies>(definition = RegistrationDependenciesDefinition)
      factory<RegistrationState>(definition = RegistrationStateDefinition)
      factory<RegistrationController>(definition = RegistrationControllerDefinition)
      factory<AccountServiceHolder2>(definition = AccountServiceHolder2Definition)

      factory<AccountHolder>(definition = AccountHolderDefinition)
      factory<AccountService>(definition = AccountServiceDefinition)
      factory<FeatureConfigHolder>(definition = FeatureConfigHolderDefinition)
      factory<RevalidationOrderIdUseCase>(definition = RevalidationOrderIdUseCaseDefinition)
      factory<UserStatusObserver>(definition = UserStatusObserverDefinition)
      factory<DlRevalidationStatusUseCase>(definition = DlRevalidationStatusUseCaseDefinition)
      factory<SetShowDlRevalidation>(definition = SetShowDlRevalidationDefinition)
      factory<RegistrationStateHolder>(definition = RegistrationStateHolderDefinition)
    }
}
