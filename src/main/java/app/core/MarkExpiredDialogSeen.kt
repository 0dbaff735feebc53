/*
 * Callback that sets the HAS_SEEN_PACKAGE_EXPIRED_DIALOG flag to true in the presenter's
 * preferences.
 */
package app.core

class MarkExpiredDialogSeen(private val owner: TrackingPresenter) : () -> Unit {
    override fun invoke() {
        owner.preferences.putBoolean("HAS_SEEN_PACKAGE_EXPIRED_DIALOG", true)
    }
}
