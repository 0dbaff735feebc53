/*
 * A Koin definition that builds a new CheckoutService from four dependencies, each resolved by
 * type from the scope. The definition parameters are ignored.
 */
package app.core

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * CheckoutService koin factory.
 */
object CheckoutServiceFactory : (Scope, DefinitionParameters) -> CheckoutService {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckoutService =
        CheckoutService(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
