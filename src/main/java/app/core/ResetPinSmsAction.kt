/*
 * Works only through the passed PinViewModel's shared state: it hides and disables UI flags, emits
 * a message, schedules FinishCountdownAction, then stores the request time.
 */
package app.core

import com.we.weshare.R

/**
 * Confirms a PIN reset sent by SMS and restarts the resend countdown.
 */
internal class ResetPinSmsAction(private val client: PinViewModel) : () -> Unit {

    override fun invoke() {
        client.countdownVisible.value = false
        client.events.value = PinViewModel.UiEvent.ShowMessage(
            TextResource.Formatted(
                R.string.enter_pin_resetting_sucess_sms,
                listOf()
            )
        )
        client.smsResendEnabled.value = false
        // 300000 ms is five minutes before FinishCountdownAction runs.
        client.setCountdownJob(client.scheduleFinish(300000L, FinishCountdownAction(client)))
        client.pinRepository.saveRequestTime(PinRepository.Channel.SMS, System.currentTimeMillis())
    }
}
