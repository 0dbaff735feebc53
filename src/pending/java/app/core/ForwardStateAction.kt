/*
 * When invoked, hands a CancelSubscriptionResult carrying the owner's estimatedCycleEnd to the
 * owner's state through m.
 */
package app.core

class ForwardStateAction(private val owner: CancelSubscriptionViewModel) :
    () -> Unit {
    override fun invoke() {
        owner.state.m(CancelSubscriptionState.CancelSubscriptionResult(owner.estimatedCycleEnd))
    }
}
