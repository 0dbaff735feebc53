/*
 * Assembles the app's Koin module list from the lists of other module holders plus one module
 * declared here for registration screens and their helper services.
 */
package app.core

import com.we.weshare.registration.signin.SignInSuccessViewModel
import com.we.weshare.registration.signin.WelcomeViewModel
import com.we.weshare.registration.status.DocumentProcessingViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Built once, when this top-level property is initialized; the run block only assembles the list
 * and returns it.
 */
val appModules: List<Module> = run {
    // View models and services of the registration flow
    val viewModelModule = module {
        // viewModel definitions are created through Android's ViewModel machinery, so one instance
        // is kept per ViewModelStoreOwner and is cleared with it.
        viewModel<WelcomeViewModel>(definition = WelcomeViewModelDefinition)
        viewModel<RegistrationStartViewModel>(definition = RegistrationStartViewModelDefinition)
        viewModel<RegistrationCityViewModel>(definition = RegistrationCityViewModelDefinition)
        viewModel<RegistrationFormViewModel>(definition = RegistrationFormViewModelDefinition)
        viewModel<LicenseState>(definition = LicenseStateDefinition)
        viewModel<ViewModelType>(definition = ViewModelTypeDefinition)
        viewModel<RegistrationStepViewModel>(definition = RegistrationStepViewModelDefinition)
        viewModel<DocumentProcessingViewModel>(definition = DocumentProcessingViewModelDefinition)
        viewModel<RegistrationStatusViewModel>(definition = RegistrationStatusViewModelDefinition)
        viewModel<LoginViewModel>(definition = LoginViewModelDefinition)
        viewModel<SubscriptionViewModel>(definition = SubscriptionViewModelDefinition)
        viewModel<RegistrationDetailsViewModel>(definition = RegistrationDetailsViewModelDefinition)
        viewModel<SignInSuccessViewModel>(definition = SignInSuccessViewModelDefinition)
        viewModel<RegistrationProfileViewModel>(definition = RegistrationProfileViewModelDefinition)
        viewModel<RegistrationInfoViewModel>(definition = RegistrationInfoViewModelDefinition)
        viewModel<RegistrationOverviewViewModel>(definition = RegistrationOverviewViewModelDefinition)
        viewModel<MenuPresenter>(definition = MenuPresenterDefinition)
        viewModel<DriverLicenseMenuViewModel>(definition = DriverLicenseMenuViewModelDefinition)
        // factory creates a new instance on every resolution, so callers share nothing.
        factory<RegistrationInteractor>(definition = RegistrationInteractorDefinition)
        // single yields one instance for all resolutions in the Koin application, so any state it
        // holds is shared.
        single<FeatureRegistrationService>(definition = FeatureRegistrationServiceDefinition)
        factory<FeatureNavigationService>(definition = FeatureNavigationServiceDefinition)
        factory<LabelProvider>(definition = LabelProviderDefinition)
        factory<CountryPrefixProvider>(definition = CountryPrefixProviderDefinition)
        factory<PlaceToAddressMapper>(definition = PlaceToAddressMapperDefinition)
    }
    // plus on a List of modules appends a single Module as one element and concatenates whole
    // lists, keeping the order written here.
    KoinModules4.modules + KoinModules5.modules + AppModules3.modules + DiModules.modules + KoinModules6.modules + viewModelModule + KoinModules7.koinModules
}
