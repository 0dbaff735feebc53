/*
 * Koin definition for SubscriptionViewModel2 that mixes five scope lookups with three
 * caller-supplied values.
 */
package app.core

import com.we.weshare.account.data.SubscriptionPricing
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.billing.data.PaymentData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SubscriptionViewModelDefinition : (Scope, DefinitionParameters) -> SubscriptionViewModel2 {
    override fun invoke(scope: Scope, params: DefinitionParameters): SubscriptionViewModel2 {
        // Destructuring is positional, so callers must pass status, pricing and payment in exactly
        // this order.
        val (status: SubscriptionStatus, pricing: SubscriptionPricing, payment: PaymentData) = params
        return SubscriptionViewModel2(scope.get(), scope.get(), status, pricing, payment, scope.get(), scope.get(), scope.get())
    }
}
