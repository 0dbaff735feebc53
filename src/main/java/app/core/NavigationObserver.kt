package app.core

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

/**
 * Opens what the registration menu asks for (StartNavigation's events; their links are the
 * selected city's document URLs, see CityService) through the screen's navigator; Back goes back.
 */
class NavigationObserver(private val host: ActivityObserverHost, private val activity: AppCompatActivity) :
    Observer<StartNavigation.Event> {
    override fun onChanged(event: StartNavigation.Event) {
        when (event) {
            is StartNavigation.Event.StartTerms -> host.state.openTermsLink(activity, event.link)
            is StartNavigation.Event.StartDataProtection -> host.state.openPrivacyLink(activity, event.link)
            is StartNavigation.Event.StartImprint -> host.state.openImprintLink(activity, event.link)
            StartNavigation.Event.Back -> activity.onBackPressed()
        }
    }
}
