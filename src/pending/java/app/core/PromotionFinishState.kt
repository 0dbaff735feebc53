package app.core

/**
 * Result of the promotion step: finished with an amount, or skipped.
 */
sealed class PromotionFinishState {
  data class FinishWithPromotion(val amount: Money) : PromotionFinishState()
  object Skipped : PromotionFinishState()
}
