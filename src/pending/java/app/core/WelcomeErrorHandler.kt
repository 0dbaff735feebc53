/*
 * Error callback that logs the throwable and resets the welcome loading state to Idle.
 */
package app.core

import com.we.weshare.registration.signin.WelcomeViewModel

class WelcomeErrorHandler(val viewModel: WelcomeViewModel) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable){
        AppLogger.e(it)
        viewModel.loadingState.setValue(WelcomeViewModel.Loading.Idle)
    }
}
