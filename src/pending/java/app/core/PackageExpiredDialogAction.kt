package app.core

class PackageExpiredDialogAction(
    private val owner: TrackingPresenter
) : () -> Unit {

    /**
     * Tracks the OK tap, then stores HAS_SEEN_PACKAGE_EXPIRED_DIALOG as true.
     */
    override fun invoke() {
        TrackingService.track(
            owner.tracker,
            TrackingEvent.GenericOkTap,
            ScreenRoute.AlertPackageExpired
        )
        PreferenceStore3.putBoolean(
            owner.preferences,
            "HAS_SEEN_PACKAGE_EXPIRED_DIALOG",
            true
        )
    }
}
