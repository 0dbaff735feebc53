/*
 * Handles bottom menu taps. Each known item is tracked first. Support dials customer support
 * directly, and the other items become a navigation event emitted through the events LiveEvent.
 * Terms, data protection and imprint each need a value from the city service: language, country
 * code or time zone. When that value is null, an error is shown on the snackbar host and nothing
 * is emitted.
 */
package app.core

import com.we.weshare.R
import app.core.TrackingEvent as AnalyticsEvents

class NavigationMenuController(val trackingService: TrackingService, val cityService: CityService, val notificationManager: SnackBarHost, val callCustomerSupport: CustomerCallHelper) : StartNavigation{
    val events: LiveEvent<StartNavigation.Event> = LiveEvent()
    override fun events() = events

    /**
     * Returns true for support always and for the other items only when an event was built.
     * Unknown ids are not tracked and return false.
     */
    override fun handleRequest(itemId: Int): Boolean {
        var event: StartNavigation.Event? = null
        when (itemId) {
            R.id.action_support -> {
                trackingService.track(AnalyticsEvents.CallSupportTap, AnalyticsKeys.BottomMenu)
                callCustomerSupport.dialCustomerSupport()
                return true
            }
            R.id.action_terms_and_conditions -> {
                trackingService.track(AnalyticsEvents.TermsTap, AnalyticsKeys.BottomMenu)
                event = cityService.getLanguage()?.let { StartNavigation.Event.StartTerms(it) }
                if (event == null) notificationManager.showError(IllegalStateException("No city selected"))
            }
            R.id.action_dataprotecton -> {
                trackingService.track(AnalyticsEvents.PrivacyPolicyTap, AnalyticsKeys.BottomMenu)
                event = cityService.getCountryCode()?.let { StartNavigation.Event.StartDataProtection(it) }
                if (event == null) notificationManager.showError(IllegalStateException("No city selected"))
            }
            R.id.action_licences -> {
                trackingService.track(AnalyticsEvents.LicensesTap, AnalyticsKeys.BottomMenu)
                event = StartNavigation.Event.Back
            }
            R.id.action_imprint -> {
                trackingService.track(AnalyticsEvents.ImprintTap, AnalyticsKeys.BottomMenu)
                event = cityService.getTimeZone()?.let { StartNavigation.Event.StartImprint(it) }
                if (event == null) notificationManager.showError(IllegalStateException("No city selected"))
            }
        }
        return if (event != null) {
            events.emit(event)
            true
        } else {
            false
        }
    }
}
