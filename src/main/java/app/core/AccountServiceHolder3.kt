package app.core

/** The account service under the name the city step keeps the registration city id through. */
typealias AccountServiceHolder3 = RegistrationAccountService
