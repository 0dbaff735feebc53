/*
 * Picks a navigation state. While an active booking is waiting, values under the threshold give
 * Start and all others give End; any other booking gives Middle. For example, with threshold 60, a
 * waiting booking and 30 give Start.
 */
package app.core

class StateCombiner<T1, T2, R>(private val threshold: Long) : PairCombiner<T1, T2, R> {
    @Suppress("UNCHECKED_CAST")
    override fun combine(p1: T1, p2: T2): R {
        val state = p2 as BookingState
        val value = (p1 as Number).toLong()
        val waiting = (state as? BookingState.Active)?.booking?.isOnBookWaiting() ?: false
        return when {
            waiting && value < threshold -> NavState.Start as R
            waiting -> NavState.End as R
            else -> NavState.Middle as R
        }
    }
}
