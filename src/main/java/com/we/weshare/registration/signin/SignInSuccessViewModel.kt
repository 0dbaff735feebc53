/*
 * Backs the sign-in success screen with a description text and a navigation event queue, and its
 * StartNavigation members come from the injected delegate.
 */
package com.we.weshare.registration.signin

import androidx.lifecycle.LifecycleOwner
import app.core.AppLogger2
import app.core.AuthStateProvider
import app.core.BaseViewModel2
import app.core.EventQueue
import androidx.lifecycle.MutableLiveData
import app.core.StartNavigation
import app.core.TextResource
import app.core.subscribeWithHandlers
import androidx.lifecycle.DefaultLifecycleObserver
import com.we.weshare.R

class SignInSuccessViewModel(
    email: String,
    registrationMenuDelegate: StartNavigation,
    private val isLoggedIn: AuthStateProvider
) : BaseViewModel2(),
    StartNavigation by registrationMenuDelegate, DefaultLifecycleObserver {

    sealed class Event {
        object Finished : Event()
    }

    val navigationEvents = EventQueue<Event>()

    val description = MutableLiveData<TextResource>()

    init {
        description.value =
            TextResource.Formatted(R.string.login_success_description, arrayOf<Any>(email).toList())
    }

    override fun onCreate(owner: LifecycleOwner) {
        // On error the failure is logged and Finished is still posted, so the screen moves on
        // either way; a true value posts Finished, while false posts nothing and leaves the screen
        // open. The subscription is registered through addDisposable.
        addDisposable(
            isLoggedIn.isAuthenticated().subscribeWithHandlers({
                AppLogger2.logger.error(it)
                navigationEvents.post(Event.Finished)
            }) {
                if (it) navigationEvents.post(Event.Finished)
            }
        )
    }

    /**
     * The remaining lifecycle callbacks do nothing.
     */
    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit

    override fun onDestroy(owner: LifecycleOwner) = Unit

}
