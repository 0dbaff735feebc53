/*
 * Sends each PinViewModel UI event to the activity's snackbar, resolving its text against the
 * activity; errors are shown at the ERROR level.
 */
package app.core

import com.we.weshare.pin.change.ChangePinActivity

/** Shows the change-PIN screen's messages and errors on its snackbar. */
class PinEventHandler(private val activity: ChangePinActivity) : (PinViewModel.UiEvent) -> Unit {
    override fun invoke(event: PinViewModel.UiEvent) {
        when (event) {
            is PinViewModel.UiEvent.ShowMessage -> activity.snackBarOwner.showMessage(event.message.resolve(activity))
            is PinViewModel.UiEvent.ShowError -> activity.snackBarOwner.showMessage(event.error.resolve(activity), MessageLevel.ERROR)
        }
    }
}
