/*
 * Handles redeem-promo events. Skipped navigates onward using the activity's share service,
 * FinishWithPromotion returns result code 123 with the amount under EXTRA_PROMOTION and closes the
 * activity, and any other event is ignored.
 */
package app.core

import android.content.Intent
import com.we.weshare.promotion.redeempromo.RedeemPromoActivity

class RedeemPromoHandler(
    val activity: RedeemPromoActivity
) : Function1<RedeemPromoEvent, Unit> {
    override fun invoke(p1: RedeemPromoEvent) {
        if (p1 is RedeemPromoEvent.Skipped) {
            ScreenNavigator.navigate(activity.shareService.value, activity)
        } else if (p1 is RedeemPromoEvent.FinishWithPromotion) {
            activity.setResult(123, Intent().putExtra("EXTRA_PROMOTION", p1.amount))
            activity.finish()
        }
    }
}
