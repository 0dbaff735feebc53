package app.core

import com.we.weshare.account.data.RegistrationSteps

/** What the side menu shows: loading, a guest's menu, a registration's steps or the approved menu. */
sealed class MenuState {
    object Uninitialized : MenuState()
    object LoggedOut : MenuState()
    data class Registration(val steps: RegistrationSteps) : MenuState()
    object Approved : MenuState()
}
