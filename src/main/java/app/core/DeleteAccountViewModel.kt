package app.core

import androidx.lifecycle.MutableLiveData

/**
 * The delete-account screen (profile/delete/DeleteAccountActivity): its buttons write KeepAccount
 * and DeleteAccount to [events], which the screen receives as Finish and ShowConfirm (the
 * confirmation dialog); a screen opened with "show_error" starts with ShowError. The registration
 * menu is [navigation]'s.
 */
class DeleteAccountViewModel(
    val tracker: TrackingService,
    navigation: StartNavigation,
    showError: Boolean
) : BaseViewModel2(), StartNavigation by navigation {

    val events: MutableLiveData<Event> = object : MutableLiveData<Event>() {
        override fun setValue(value: Event?) = super.setValue(
            when (value) {
                Event.KeepAccount -> Event.Finish
                Event.DeleteAccount -> Event.ShowConfirm
                else -> value
            }
        )
    }

    init {
        if (showError) events.value = Event.ShowError
    }

    sealed class Event {
        object KeepAccount : Event()
        object DeleteAccount : Event()
        object Finish : Event()
        object SignOut : Event()
        object ShowConfirm : Event()
        object ShowError : Event()
    }
}
