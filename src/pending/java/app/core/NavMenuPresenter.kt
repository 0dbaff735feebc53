/*
 * Turns taps on bottom-menu items into analytics tracking plus navigation events for whoever
 * observes events. Each recognised id is first tracked under the bottom-menu section. It then
 * emits an event or dials customer support, or reports through the snack bar host when the city
 * data its page needs is missing. The Boolean result tells the caller whether the tap was handled.
 */
package app.core

import com.we.weshare.R

class NavMenuPresenter(
    private val tracker: TrackingService,
    private val cityService: CityService,
    private val notifications: SnackBarHost,
    private val customerSupport: CustomerCallHelper,
) : StartNavigation {
    override val events = LiveEvent<StartNavigation.Event>()

    /**
     * Returns true only when an event was emitted or support was dialled. An unknown id, or a null
     * language, country code or time zone, gives false; a known id's tap is still tracked first.
     */
    override fun handleRequest(menuItemId: Int): Boolean = when (menuItemId) {
        R.id.action_licences -> {
            tracker.track(
                event = AnalyticsEvents.LicensesTap,
                section = AnalyticsKeys.BottomMenu
            )
            events.emit(StartNavigation.Event.Back)
            true
        }
        R.id.action_terms_and_conditions -> {
            tracker.track(
                event = AnalyticsEvents.TermsTap,
                section = AnalyticsKeys.BottomMenu
            )
            // The terms page is opened with the city's language, so with no language nothing is
            // emitted.
            cityService.language?.let { language ->
                events.emit(StartNavigation.Event.StartTerms(language))
                true
            } ?: run {
                ErrorHandler.handle(notifications)
                false
            }
        }
        R.id.action_dataprotecton -> {
            tracker.track(
                event = AnalyticsEvents.PrivacyPolicyTap,
                section = AnalyticsKeys.BottomMenu
            )
            cityService.countryCode?.let { countryCode ->
                events.emit(StartNavigation.Event.StartDataProtection(countryCode))
                true
            } ?: run {
                ErrorHandler.handle(notifications)
                false
            }
        }
        R.id.action_imprint -> {
            tracker.track(
                event = AnalyticsEvents.ImprintTap,
                section = AnalyticsKeys.BottomMenu
            )
            cityService.timeZone?.let { timeZone ->
                events.emit(StartNavigation.Event.StartImprint(timeZone))
                true
            } ?: run {
                ErrorHandler.handle(notifications)
                false
            }
        }
        R.id.action_support -> {
            tracker.track(
                event = AnalyticsEvents.CallSupportTap,
                section = AnalyticsKeys.BottomMenu
            )
            customerSupport.dialCustomerSupport()
            true
        }
        else -> false
    }
}
