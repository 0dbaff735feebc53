package app.core

import com.we.weshare.R

/**
 * Every StartNavigationViewModel member is forwarded to registrationMenuDelegate.
 */
open class RegistrationMenuViewModel constructor(
    val trackingService: TrackingService,
    val cityService: CityService,
    val registrationMenuDelegate: StartNavigation,
) : BaseViewModel(),
    StartNavigation by registrationMenuDelegate {

    val events: LiveEvent<MenuEvent> = LiveEvent()

    /** The user accepts the permission: tracked, then the screen is dismissed. */
    fun onContinueClicked() {
        trackingService.track(TrackingEvent.AcceptDlRevPermissionTap, AnalyticsKeys.DriverLicenseRevalidationPermissionScreen)
        events.emit(MenuEvent.Dismissed)
    }

    /** The legal links are the menu's data protection and terms items. */
    fun onPrivacyPolicyClicked() {
        handleRequest(R.id.action_dataprotecton)
    }

    fun onTermsClicked() {
        handleRequest(R.id.action_terms_and_conditions)
    }

    /**
     * Only the terms and privacy events carry a link to open.
     */
    sealed class MenuEvent {
        data class OpenTerms(val link: String) : MenuEvent()
        data class OpenPrivacy(val link: String) : MenuEvent()
        object Dismissed : MenuEvent()
        object Close : MenuEvent()

    }
}
