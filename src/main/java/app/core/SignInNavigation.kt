package app.core

import com.we.weshare.registration.signin.WelcomeActivity

class SignInNavigation(val activity: WelcomeActivity) : () -> Unit {
  override fun invoke() {
    // The activity is used both to get the navigator and as the argument to navigateAfterDialog.
    activity.state.navigateAfterDialog(activity)
  }
}
