/*
 * View model for the registration terms screen. Acceptance of the terms drives the state of the
 * floating action button. StartNavigation calls are passed to the delegate given in the
 * constructor, and registration navigation goes out as RegistrationEvent values.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.we.weshare.design.view.LoadingFAB

open class RegistrationViewModel(
    val user: TermsActivityInput,
    val trackingService: TrackingService,
    val dateFormattingService: DateFormattingService,
    val registrationMenuDelegate: StartNavigation,
) : BaseViewModel2(), StartNavigation {
    /**
     * Starts false, so fabState maps to DISABLED until terms are accepted.
     */
    val termsAccepted: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Events and request handling come from registrationMenuDelegate, so this class adds no
     * navigation logic of its own.
     */
    override fun events(): LiveEvent<StartNavigation.Event> = registrationMenuDelegate.events()

    override fun handleRequest(i: Int): Boolean = registrationMenuDelegate.handleRequest(i)

    /**
     * Updates each time termsAccepted changes: true maps to ENABLED, and any other value maps to
     * DISABLED.
     */
    val fabState: LiveData<LoadingFAB.State> =
        Transformations.map(
            termsAccepted,
        ) { accepted -> if (accepted) LoadingFAB.State.ENABLED else LoadingFAB.State.DISABLED }

    val navigationEvents: LiveEvent<RegistrationEvent> = LiveEvent()

    /**
     * TermsLink and DataProtectionLink carry only a link. AddressSuggestion also carries the
     * email, the city and the time the terms were accepted.
     */
    sealed class RegistrationEvent {
        data class TermsLink(
            val link: String,
        ) : RegistrationEvent()

        data class DataProtectionLink(
            val link: String,
        ) : RegistrationEvent()

        data class AddressSuggestion(
            val email: String,
            val city: City,
            val acceptedTermsTimestamp: String,
        ) : RegistrationEvent()
    }
}
