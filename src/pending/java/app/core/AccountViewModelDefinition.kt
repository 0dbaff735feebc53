/*
 * Koin view-model definition that casts its two untyped arguments to a Scope and its parameters,
 * resolves six dependencies and builds a RegistrationViewModel.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AccountViewModelDefinition : LambdaBase(2), TwoArgFunction {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // A wrong argument type throws ClassCastException here rather than at the call site.
        val this_ = p1 as Scope
        val it = p2 as DefinitionParameters
        // Only LocaleProvider is resolved through resolve with the definition parameters; the
        // others come from get with no qualifier or parameters.
        val localeProvider = this_.resolve("\$this\$viewModel", it, "it", LocaleProvider::class.java, null, null) as LocaleProvider
        val registrationRepository: RegistrationRepository = this_.get(RegistrationRepository::class, null, null)
        val accountService: AccountService = this_.get(AccountService::class, null, null)
        val trackingService: TrackingService = this_.get(TrackingService::class, null, null)
        val accountManager: AccountManager = this_.get(AccountManager::class, null, null)
        val phoneNumberValidator: PhoneNumberValidator = this_.get(PhoneNumberValidator::class, null, null)
        // Dependencies are resolved in the order above; the validator is passed before the account manager
        return RegistrationViewModel(
            localeProvider,
            registrationRepository,
            accountService,
            trackingService,
            phoneNumberValidator,
            accountManager
        )
    }
}
