/*
 * Koin definition that builds JourneyServices from three dependencies resolved from the scope; the
 * definition parameters are ignored.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object JourneyServicesFactory: Function2<Scope, DefinitionParameters, JourneyServices> {
    override fun invoke(scope: Scope, params: DefinitionParameters): JourneyServices {
        return JourneyServices(scope.get(), scope.get(), scope.get())
    }

}
