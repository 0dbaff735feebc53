package app.core

import com.we.weshare.promotion.redeempromo.RedeemPromoViewModel

object RedeemPromoFactory: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, RedeemPromoViewModel> {
    override fun invoke(
        p0: org.koin.core.scope.Scope,
        p1: org.koin.core.parameter.DefinitionParameters
    ): com.we.weshare.promotion.redeempromo.RedeemPromoViewModel {
        // The caller must pass finishOnSuccess as the first parameter; if it is missing or not a
        // Boolean, this throws. The other six arguments resolve from the scope.
        val finishOnSuccess: Boolean = p1.component1()
        return RedeemPromoViewModel(
            p0.get(),
            p0.get(),
            p0.get(),
            p0.get(),
            p0.get(),
            p0.get(),
            finishOnSuccess
        )
    }

}
