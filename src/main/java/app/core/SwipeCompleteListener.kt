package app.core

import com.we.weshare.rental.ui.SwipeButton

internal class SwipeCompleteListener(
    private val handler: OpenCarViewModel?,
    private val action: Rental
) : SwipeButton.OnSwipeListener {
    override fun onSwiped() {
        // A null handler skips the call entirely; otherwise action must be a Rental.Reserved
        // whose journey has its vehicle, or the cast throws.
        handler?.observeStopOver((action as Rental.Reserved).journey.vehicle!!)
    }
}
