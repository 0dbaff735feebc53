package app.core

import android.app.Activity
import android.content.Intent
import android.view.View

/**
 * Result of the promotion step: finished with an amount, or skipped.
 */
sealed class PromotionFinishState {
  data class FinishWithPromotion(val amount: Money) : PromotionFinishState()
  object Skipped : PromotionFinishState()

  /**
   * Ends the redeem screen: a promotion goes back to the launching screen under result code 123
   * and the key EXTRA_PROMOTION (as RedeemPromoHandler hands it).
   */
  @Suppress("UNUSED_PARAMETER")
  fun handle(activity: Activity, rootView: View) {
    if (this is FinishWithPromotion) activity.setResult(123, Intent().putExtra("EXTRA_PROMOTION", amount))
    activity.finish()
  }
}
