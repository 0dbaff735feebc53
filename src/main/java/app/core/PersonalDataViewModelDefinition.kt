package app.core

import androidx.biometric.BiometricManager
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PersonalDataViewModelDefinition : (Scope, DefinitionParameters) -> PersonalDataViewModel {
    override fun invoke(p1 : Scope, p2 : DefinitionParameters): PersonalDataViewModel {
        // Every dependency comes from the Koin scope, and parameters are unused.
        return PersonalDataViewModel(
            accountService = p1.get<AccountService>() as RegistrationAccountService,
            paymentService = p1.get(),
            errorHandler = p1.get(),
            journeyBus = p1.get(),
            featureConfigService = p1.get(),
            pinRepository = p1.get(),
            trackingService = p1.get(),
            biometricManager = BiometricManager.from(p1.get()),
            shouldShowBusinessProfileUseCase = p1.get(),
            callCustomerSupport = p1.get(),
            formatPhoneNumber = PhoneNumberFormatter(p1.get())
        )
    }
}
