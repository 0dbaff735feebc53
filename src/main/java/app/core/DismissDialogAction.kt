/*
 * Callback that dismisses the host's snack bar player whatever connected value it receives.
 */
package app.core

class DismissDialogAction(private val host: SnackbarPresenter2) : (Boolean) -> Unit {

    override fun invoke(connected: Boolean) {
        host.snackBarPlayer.dismiss()
    }

}
