/*
 * Posts a LoggedIn UI event to the welcome view model whenever it is invoked with true.
 */
package app.core

import com.we.weshare.registration.signin.WelcomeViewModel
import kotlin.jvm.internal.Lambda

class WelcomeLoginObserver(private val viewModel: WelcomeViewModel) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(isLoggedIn: Boolean) {
        // A false value posts nothing.
        if (isLoggedIn) {
            viewModel.uiEvents.post(WelcomeViewModel.WelcomeEvent.LoggedIn)
        }
    }
}
