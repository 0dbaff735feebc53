/*
 * Koin definition that builds a PersonalDataViewModel from dependencies in the scope and ignores
 * the definition parameters.
 */
package app.core

import androidx.biometric.BiometricManager
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PersonalDataViewModelDefinition : (Scope, DefinitionParameters) -> PersonalDataViewModel {
    override fun invoke(scope : Scope, parameters : DefinitionParameters): PersonalDataViewModel {
        // Every argument is resolved by type from the scope. The AccountService is cast to
        // RegistrationAccountService, which throws ClassCastException if another implementation is
        // bound. BiometricManager and PhoneNumberFormatter are built here around values from the
        // scope instead of being fetched ready-made.
        return PersonalDataViewModel(
            accountService = scope.get<AccountService>() as RegistrationAccountService,
            paymentService = scope.get(),
            errorHandler = scope.get(),
            journeyBus = scope.get(),
            featureConfigService = scope.get(),
            pinRepository = scope.get(),
            trackingService = scope.get(),
            biometricManager = BiometricManager.from(scope.get()),
            shouldShowBusinessProfileUseCase = scope.get(),
            callCustomerSupport = scope.get(),
            formatPhoneNumber = PhoneNumberFormatter(scope.get())
        )
    }
}
