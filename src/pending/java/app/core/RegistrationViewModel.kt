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
     * Starts false, so fabState maps to INACTIVE until terms are accepted.
     */
    val termsAccepted: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Navigation events and requests go straight to registrationMenuDelegate. This class adds
     * nothing to them.
     */
    override fun events(): LiveEvent<StartNavigation.Event> = registrationMenuDelegate.events()

    override fun handleRequest(i: Int): Boolean = registrationMenuDelegate.handleRequest(i)

    val fabState: LiveData<LoadingFAB.State> =
        Transformations.map(
            termsAccepted,
        ) { accepted -> if (accepted) LoadingFAB.State.ACTIVE else LoadingFAB.State.INACTIVE }

    /**
     * Kept separate from events(). It carries only the registration destinations defined below.
     */
    val navigationEvents: LiveEvent<RegistrationEvent> = LiveEvent()

    sealed class RegistrationEvent {
        data class StartTerms(
            val link: String,
        ) : RegistrationEvent()

        data class StartDataProtection(
            val link: String,
        ) : RegistrationEvent()

        data class StartAddressSuggestionScreen(
            val email: String,
            val city: City,
            val acceptedTermsTimestamp: String,
        ) : RegistrationEvent()
    }
}
