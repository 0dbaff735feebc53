package app.core

import androidx.lifecycle.LiveData
import com.we.weshare.R

/**
 Die RegistrationViewModel2-Klasse ist das ViewModel für den Registrierungsbildschirm.
 Sie enthält mehrere Eigenschaften und Methoden, um den Zustand des Registrierungsbildschirms zu verwalten.
 */
open class RegistrationViewModel2(
    registrationMenuDelegate: StartNavigation,
    val trackingService: TrackingService,
    val updateMarketingConsent: RegistrationState,
    val cityService: CityService,
    val notificationManager: SnackBarHost
) : BaseViewModel2(), StartNavigation by registrationMenuDelegate {

    /**
     * Events
     */
    val events = EventQueue<Event>()

    /**
     * State properties
     */
    val marketingConsentChecked = StateLiveData<Boolean>(false)
    /**
     * Exposed as LiveData so callers can read it but not set it. A tap posts
     * StartPrivacyPolicyWebView with the value from getCountryCode(); when that is null, no event
     * is posted.
     */
    val consentMenuItems: LiveData<ColorHolder2> = StateLiveData<ColorHolder2>(
        ColorHolder2.Group(
            description = TextResource.Formatted(R.string.registration_marketing_consent_link),
            items = listOf(
                ColorHolder2.LinkItem(
                    description = TextResource.Formatted(
                        R.string.registration_marketing_consent_link_clickable
                    ),
                    onClick = {
                        cityService.getCountryCode()?.let { url ->
                            events.post(Event.StartPrivacyPolicyWebView(url))
                        }
                    }
                )
            )
        )
    )

    /** The box's choice goes to the new account (PATCH updateUser); then the registration is left (Dismiss). */
    fun submit() = addDisposable(
        updateMarketingConsent.registrationRepository.updateMarketingConsent(marketingConsentChecked.value ?: false)
            .subscribeWithHandlers(notificationManager::showError) { events.post(Event.Dismiss) }
    )

    /**
     * One-shot events delivered through the events queue. StartPrivacyPolicyWebView carries the
     * url to open; Dismiss has no payload.
     */
    sealed class Event {
        data class StartPrivacyPolicyWebView(val url: String) : Event()
        object Dismiss : Event()
    }
}
