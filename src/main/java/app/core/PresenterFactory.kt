/*
 * Koin definition function that builds a PriceEstimationSource, resolving its
 * priceEstimationService from the scope by type; definition parameters go unused.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PresenterFactory : Function2<Scope, DefinitionParameters, PriceEstimationSource> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): PriceEstimationSource = PriceEstimationSource(
        priceEstimationService = scope.get(),
    )
}
