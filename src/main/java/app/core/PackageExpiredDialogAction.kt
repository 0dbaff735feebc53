/*
 * Handles the OK tap on the package-expired alert: tracks the tap, then sets the
 * HAS_SEEN_PACKAGE_EXPIRED_DIALOG preference to true.
 */
package app.core

class PackageExpiredDialogAction(
    private val owner: TrackingPresenter
) : () -> Unit {

    override fun invoke() {
        owner.trackingService.track(
            TrackingEvent.OkTap,
            AnalyticsKeys.AlertPackageExpired
        )
        owner.preferences.putBoolean(
            "HAS_SEEN_PACKAGE_EXPIRED_DIALOG",
            true
        )
    }
}
