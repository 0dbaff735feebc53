package app.core

import androidx.biometric.BiometricManager
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PersonalDataViewModelDefinition : (Scope, DefinitionParameters) -> PersonalDataViewModel {
    override fun invoke(p1 : Scope, p2 : DefinitionParameters): PersonalDataViewModel {
        // Every dependency comes from the Koin scope, and parameters are unused.
        return PersonalDataViewModel(
            accountService = p1.get(),
            errorHandlerService = p1.get(),
            eventRecorder = p1.get(),
            userDetails = p1.get(),
            configService = p1.get(),
            pinRepository = p1.get(),
            trackingService = p1.get(),
            biometricManager = BiometricManager.from(p1.get()),
            statusChecker = p1.get(),
            callHelper = p1.get(),
            customerAccount = p1.get()
        )
    }
}
