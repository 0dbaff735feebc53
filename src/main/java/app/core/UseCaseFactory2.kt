/*
 * Builds RegistrationDependencies from a Koin scope by resolving each of its five dependencies by
 * type, with no qualifier and no parameters. The passed DefinitionParameters are ignored, and one
 * shared instance is exposed as TelecomContactInitializer.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

val TelecomContactInitializer: UseCaseFactory2 = UseCaseFactory2()

class UseCaseFactory2 : Function2<Scope, DefinitionParameters, RegistrationDependencies> {

	override fun invoke(scope: Scope, parameterHolder: DefinitionParameters): RegistrationDependencies {
		// Koin throws if any of these types is not declared in the scope.
		val repository = scope.get<RegistrationRepository>(null, null)
		return RegistrationDependencies(
			registrationRepository = repository,
			authRepository = scope.get<ExternalLinkHandler>(null, null),
			accountService = scope.get<AccountService>(null, null),
			firebaseManagerUtil = scope.get<UpdateCallback>(null, null),
			featureConfigService = scope.get<FeatureConfigService>(null, null)
		)
	}
}
