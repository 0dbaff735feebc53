/*
 * Wraps a RegistrationRepository so it can be passed around as a single value.
 */
package app.core

class RegistrationState(
    val registrationRepository: RegistrationRepository
)
