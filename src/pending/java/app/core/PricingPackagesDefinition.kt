/*
 * Koin definition that builds GetPricingPackagesUseCase from a PackagesApi and a
 * VehicleRentalRepository resolved from the scope.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PricingPackagesDefinition : LambdaBase(2), TwoArgFunction<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): GetPricingPackagesUseCase {
        // Throws ClassCastException unless p1 is a Koin Scope and p2 is DefinitionParameters.
        val scope = p1 as Scope
        val parametersDefinition = p2 as DefinitionParameters
        return GetPricingPackagesUseCase(
            scope.get(PackagesApi::class, null, null),
            scope.get(VehicleRentalRepository::class, null, null),
        )
    }
}
