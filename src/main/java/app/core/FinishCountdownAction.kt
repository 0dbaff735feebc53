package app.core

/** Ends the SMS resend countdown: a new reset link may be sent by SMS. */
internal class FinishCountdownAction(private val client: PinViewModel) : () -> Unit {
    override fun invoke() {
        client.smsResendEnabled.value = true
    }
}
