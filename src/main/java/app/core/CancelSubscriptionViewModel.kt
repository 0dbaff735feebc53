/*
 * Drives a subscription cancellation sheet. Its message shows the estimated cycle end as a short
 * date, and cancel() runs the use case behind a loading flag. Outcomes go through cycleEndState: a
 * completed cancel emits Success with that same date, and dismiss emits Dismiss. Errors clear the
 * loading flag and are shown through the snack bar host.
 */
package app.core

import com.we.weshare.R
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date

open class CancelSubscriptionViewModel(
    private val notificationManager: SnackBarHost,
    dateFormattingService: DateFormatter,
    private val cancelSubscription: CancelSubscriptionUseCase,
    private val trackingService: TrackingService,
    private val estimatedCycleEnd: Date,
) : BaseViewModel2() {

    internal val cycleEndState = EventQueue<CancelSubscriptionResult>()
    val messageStore: MutableLiveData<TextResource> = MutableLiveData(
        TextResource.Resource(
            R.string.weshareplus_cancelation_sheet_description,
            listOf(dateFormattingService.formatShortDate(estimatedCycleEnd))
        )
    )
    /**
     * Starts false, so the sheet is not busy until cancel() is called.
     */
    internal val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { setValue(false) }

    /** Stops the renewal; while it runs the sheet is busy, a failure shows its error. */
    fun cancel() {
        isLoading.value = true
        addDisposable(cancelSubscription().subscribeBy(onError = {
            isLoading.value = false
            notificationManager.showError(it)
        }, onComplete = {
            isLoading.value = false
            cycleEndState.emit(CancelSubscriptionResult.Success(estimatedCycleEnd))
        }))
    }

    /** Keeps the subscription: the sheet closes. */
    fun dismiss() = cycleEndState.emit(CancelSubscriptionResult.Dismiss)
}
