/*
 * Koin definition that ignores its scope and parameters and builds a new RxLocationProvider from
 * PlatformService.getInstance() and fresh PlatformDefaults.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object LocationProviderFactory : Function2<Scope, DefinitionParameters, RxLocationProvider>
{
    override fun invoke(scope: Scope, parameters: DefinitionParameters): RxLocationProvider
    {
        val instance: PlatformService = PlatformService.getInstance()
        return RxLocationProvider(instance, PlatformDefaults())
    }

}
