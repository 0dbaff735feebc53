package app.core

/** The cancellation confirmation's events: Finish closes it. */
sealed class CancelConfirmationState {
    object Finish : CancelConfirmationState()
}
