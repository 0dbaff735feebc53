/*
 * Holds the state of a PIN screen: whether email and SMS resends are allowed, the user's email and
 * phone, and whether the countdown shows. At construction each resend flag is set from the time
 * its channel last sent a PIN. If that cooldown has not run out, a main-thread timer sets the flag
 * to true later. Timers are registered through addDisposable, and setCountdownJob disposes the
 * previous countdown before storing a new one.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class PinViewModel(
    val accountService: RegistrationAccountService,
    val errorHandler: ErrorHandler,
    val pinRepository: PinRepository,
    val trackingService: TrackingService
) : BaseViewModel2() {

    val events = LiveEvent<UiEvent>()

    val emailResendEnabled: MutableLiveData<Boolean>
    val smsResendEnabled: MutableLiveData<Boolean>

    val userEmail: MutableLiveData<String>
    val userPhone: MutableLiveData<String>

    val countdownVisible: MutableLiveData<Boolean>

    /** The running resend countdown; a new one replaces it. */
    private var countdownJob: Disposable? = null

    init {
        emailResendEnabled = MutableLiveData<Boolean>().also {
            startCooldown(it, pinRepository.lastSentTime(PinRepository.Channel.EMAIL))
        }
        smsResendEnabled = MutableLiveData<Boolean>().also {
            startCooldown(it, pinRepository.lastSentTime(PinRepository.Channel.SMS))
        }
        // Read once at construction; later changes to the user details do not reach these fields.
        userEmail = MutableLiveData<String>().apply { value = accountService.getUserDetails().value?.email }
        userPhone = MutableLiveData<String>().apply { value = accountService.getUserDetails().value?.phoneNumber }
        countdownVisible = MutableLiveData<Boolean>().apply { postValue(false) }
    }

    /**
     * Example: a PIN sent 120000 ms ago gives elapsed 120000, so the flag starts false and a timer
     * sets it true after 180000 ms; a send time in the future makes elapsed negative and the wait
     * longer than 5 minutes.
     */
    fun startCooldown(liveData: MutableLiveData<Boolean>, lastPinSentTime: Long) {
        val now = System.currentTimeMillis()

        val elapsed = now - lastPinSentTime

        // Resending becomes possible once 5 minutes have passed since the last PIN was sent
        if (elapsed > 300000L) {
            liveData.value = true
        } else {
            liveData.value = false

            addDisposable(
                scheduleFinish(
                    300000L - elapsed,
                    onFinishAction = { liveData.value = true })
            )
        }
    }

    /**
     * Runs the action once on the main thread after the delay; the caller holds the returned
     * Disposable.
     */
    fun scheduleFinish(timeMillis: Long, onFinishAction: () -> Unit): Disposable {
        return Observable
            .timer(timeMillis, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onFinishAction() }
    }

    fun setCountdownJob(job: Disposable) {
        countdownJob?.dispose()
        countdownJob = job
        addDisposable(job)
    }

    sealed class UiEvent {
        data class ShowMessage(val message: TextResource) : UiEvent()

        data class ShowError(val error: TextResource) : UiEvent()
    }
}
