/*
 * Callable wrapper that runs the given cancel callback when it is invoked.
 */
package app.core

class ParkingFeeCancelAction(val onCancel: () -> Unit) : () -> Unit {
    override fun invoke(): Unit {
        return onCancel.invoke()
    }
}
