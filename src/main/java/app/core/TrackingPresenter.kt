package app.core

/**
 * The price-package dialogs' helper (the package selector's minute-rate confirmation, the map's
 * package-expired dialog): it tracks their taps and keeps their flags in the preferences.
 */
class TrackingPresenter(
    val trackingService: TrackingService,
    val preferences: PreferenceStore3
)
