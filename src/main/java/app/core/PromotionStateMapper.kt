package app.core

import io.reactivex.functions.Function

/**
 * Written from its one caller (PromotionManagerImpl.checkPromotion, no file holds it): a looked-up
 * promotion becomes the credit state the promotion dialogs show, its credit amount and its end date.
 */
object PromotionStateMapper {
    @JvmField
    val DEFAULT = Function<Promotion2, CreditState> {
        CreditState.Credit.Success(it.creditAmount, checkNotNull(it.endDate) { "promotion without an end date" })
    }
}
