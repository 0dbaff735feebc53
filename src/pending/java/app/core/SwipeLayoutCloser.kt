/*
 * As a Function1, it can be passed as a callback that receives the swipe layout, and each call
 * rescans the rows of the list.
 */
package app.core

import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.components.ui.view.AdyenSwipeToRevealLayout
import com.adyen.checkout.dropin.ui.paymentmethods.PaymentMethodListDialogFragment

// Collapses every swipe-to-reveal row in the payment method list except the given one.
class SwipeLayoutCloser(private val fragment: PaymentMethodListDialogFragment) :
    Function1<AdyenSwipeToRevealLayout, Unit> {
    /**
     * Only views currently attached to the RecyclerView are visited, and the cast throws if that
     * view is not a RecyclerView.
     */
    override fun invoke(layout: AdyenSwipeToRevealLayout) {
        (fragment.u().c as RecyclerView).children
            .filterIsInstance<AdyenSwipeToRevealLayout>()
            .forEach { view ->
                if (view != layout) {
                    view.b()
                }
            }
    }
}
