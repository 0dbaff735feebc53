package app.core

import com.we.weshare.account.data.SubscriptionPricing
import com.we.weshare.account.data.SubscriptionStatus
import com.we.weshare.billing.data.PaymentData
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object SubscriptionViewModelDefinition : (Scope, DefinitionParameters) -> SubscriptionViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): SubscriptionViewModel {
        // Parameters must be passed in this order: status, pricing, payment. The other five
        // arguments are resolved from the scope.
        val (status: SubscriptionStatus, pricing: SubscriptionPricing, payment: PaymentData) = params
        return SubscriptionViewModel(scope.get(), scope.get(), status, pricing, payment, scope.get(), scope.get(), scope.get())
    }
}
