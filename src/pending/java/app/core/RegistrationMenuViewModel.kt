package app.core

/**
 * Every StartNavigationViewModel member is forwarded to registrationMenuDelegate.
 */
open class RegistrationMenuViewModel constructor(
    val trackingService: TrackingService,
    val cityService: CityService,
    val registrationMenuDelegate: StartNavigationViewModel,
) : BaseViewModel(),
    StartNavigationViewModel by registrationMenuDelegate {

    val events: LiveEvent<MenuEvent> = LiveEvent()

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
