package app.core

/** The outcome of the phone step's user creation (RegistrationViewModel3). */
sealed class RegistrationResult {
    object Success : RegistrationResult()
    data class Failure(val reason: RegistrationFailureReason) : RegistrationResult()
}

enum class RegistrationFailureReason {
    USER_CREATION_FAILED
}
