package app.core

/** The help screen's bug report (its view model's `reportBug`); no screen of the build calls it. */
class AccountDependencies
