package app.core

/** The failed registration status screen's view model: its toolbar menu is the registration menu. */
class RegistrationFailedViewModel(registrationMenuDelegate: StartNavigation) : BaseViewModel2(),
    StartNavigation by registrationMenuDelegate
