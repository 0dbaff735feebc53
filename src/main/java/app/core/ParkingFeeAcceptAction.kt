/*
 * Callable wrapper that runs the given positive callback when it is invoked.
 */
package app.core

class ParkingFeeAcceptAction(val onPositive: () -> Unit) : () -> Unit {
    override fun invoke(): Unit {
        return onPositive.invoke()
    }
}
