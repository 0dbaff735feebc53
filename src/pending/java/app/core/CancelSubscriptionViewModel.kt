package app.core

import com.we.weshare.R
import java.util.Date

open class CancelSubscriptionViewModel(
    private val notificationManager: SnackBarHost,
    dateFormattingService: DateFormatter,
    private val cancelSubscription: CancelSubscriptionUseCase,
    private val trackingService: TrackingService,
    private val estimatedCycleEnd: Date,
) : BaseViewModel2() {

    internal val cycleEndState = EventQueue<CancelSubscriptionResult>()
    /**
     * Built once at construction, with the estimated cycle end formatted as a short date.
     */
    val messageStore: MutableLiveData<TextResource> = MutableLiveData(
        TextResource.ResourceWithArgs(
            R.string.weshareplus_cancelation_sheet_description,
            listOf(dateFormattingService.formatShortDate(estimatedCycleEnd))
        )
    )
    /**
     * Starts false so observers see a defined value before any request.
     */
    internal val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { setValue(false) }
}
