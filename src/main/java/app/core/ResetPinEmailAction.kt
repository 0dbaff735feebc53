package app.core

import com.we.weshare.R

/**
 * Confirms a PIN reset sent by e-mail and starts the e-mail resend countdown, as
 * [ResetPinSmsAction] does for SMS.
 */
internal class ResetPinEmailAction(private val client: PinViewModel) : () -> Unit {

    override fun invoke() {
        client.countdownVisible.value = false
        client.events.value = PinViewModel.UiEvent.ShowMessage(
            TextResource.Formatted(R.string.enter_pin_resetting_sucess_email, listOf())
        )
        client.emailResendEnabled.value = false
        client.setCountdownJob(client.scheduleFinish(300000L) { client.emailResendEnabled.value = true })
        client.pinRepository.saveRequestTime(PinRepository.Channel.EMAIL, System.currentTimeMillis())
    }
}
