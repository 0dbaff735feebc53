package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Implementation of Function2
object TokenViewModelFactory : Function2<Scope, DefinitionParameters, BusinessProfileViewModel> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): BusinessProfileViewModel {
        // The caller must pass the token as the first definition parameter. Everything else is
        // resolved from the scope.
        val token: String = p2.component1()
        return BusinessProfileViewModel(token, p1.get<CreateBusinessProfileUseCase>(
            CreateBusinessProfileUseCase::class,
            null,
            null
        ), p1.get<SnackBarHost>(SnackBarHost::class, null, null), p1.get<SharedPreferenceService>(
            SharedPreferenceService::class,
            null,
            null
        ))
    }
}
