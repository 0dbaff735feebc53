/*
 * Koin factory lambda that builds a JourneyBusHolder from a single dependency resolved from the
 * scope and ignores the definition parameters.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object AuthFactory : kotlin.jvm.internal.Lambda<JourneyBusHolder>(2), Function2<Scope, DefinitionParameters, JourneyBusHolder> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): JourneyBusHolder = JourneyBusHolder(scope.get())
}
