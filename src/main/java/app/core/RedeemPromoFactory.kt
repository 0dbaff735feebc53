/*
 * Koin definition that builds RedeemPromoViewModel from six dependencies resolved from the scope,
 * plus a finishOnSuccess flag taken from the caller's parameters.
 */
package app.core

import com.we.weshare.promotion.redeempromo.RedeemPromoViewModel

object RedeemPromoFactory: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, RedeemPromoViewModel> {
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.DefinitionParameters
    ): com.we.weshare.promotion.redeempromo.RedeemPromoViewModel {
        // Callers must pass a Boolean as the first parameter when they resolve this view model.
        val finishOnSuccess: Boolean = parameters.component1()
        return RedeemPromoViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            finishOnSuccess
        )
    }

}
