/*
 * A Koin definition that builds a FeatureRegistrationService from three dependencies resolved in
 * the given scope; the definition parameters go unused.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SingleDefinitionFactory : (Scope, DefinitionParameters) -> FeatureRegistrationService {
    /**
     * Each lookup passes no qualifier, so the scope needs an unqualified binding for every one of
     * the three types.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = FeatureRegistrationService(
        scope.get(
            FeatureConfigService::class, null, null
        ),
        scope.get(
            RegistrationRepository::class, null, null
        ),
        scope.get(AccountService2::class, null, null)
    )
}
