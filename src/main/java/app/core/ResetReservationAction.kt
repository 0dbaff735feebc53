/*
 * A callback that posts the Reset event to the view model's state store.
 */
package app.core

internal class ResetReservationAction(private val viewModel: CancelReservationViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.stateStore.post(CancelReservationViewModel.Event.Reset)
    }

}
