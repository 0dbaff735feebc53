/*
 * Koin definition that creates a PreRentalCountdown with a timer resolved from the scope. The
 * definition parameters are not read.
 */
package app.core

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VehicleModelDefinition : Lambda<PreRentalCountdown>(2), (Scope, DefinitionParameters) -> PreRentalCountdown {
    override fun invoke(p1: Scope, p2: DefinitionParameters): PreRentalCountdown = PreRentalCountdown(
        timer = p1.get()
    )
}
