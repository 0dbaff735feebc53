/*
 * Koin definition that resolves eight dependencies from the container and builds an
 * EmailSignInViewModel from them with named arguments.
 */
package app.core

import org.koin.core.definition.Definition

/**
 * The FeatureConfigService instance is passed as analyticsService. Each get fails if its type is
 * not registered.
 */
val ViewModelDefinition: Definition<EmailSignInViewModel> = { _ ->
    val analyticsService = get<FeatureConfigService>()
    val tracking = get<TrackingService>()
    val emailSignInForm = get<EmailSignInForm>()
    val signUpForm = get<SignUpForm>()
    val auth = get<AuthService>()
    val launcher = get<Launcher>()
    val dispatchers = get<DispatcherProvider>()
    val registrationUseCase = get<RegistrationUseCase>()
    EmailSignInViewModel(
        emailSignInForm = emailSignInForm,
        signUpForm = signUpForm,
        analyticsService = analyticsService,
        tracking = tracking,
        auth = auth,
        launcher = launcher,
        dispatchers = dispatchers,
        registrationUseCase = registrationUseCase
    )
}
