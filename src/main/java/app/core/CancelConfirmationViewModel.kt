/*
 * Confirmation screen state: shows a formatted cycle-end date and signals closing through a
 * one-off event queue.
 */
package app.core

import androidx.lifecycle.MutableLiveData
import com.we.weshare.R
import java.util.Date

public class CancelConfirmationViewModel(
    dateFormattingService: DateFormatter,
    private val trackingService: TrackingService,
    estimatedCycleEnd: Date,
) : BaseViewModel2() {

    public val events: EventQueue<CancelConfirmationState> = EventQueue<CancelConfirmationState>()

    /**
     * Built once at construction, so the description shows the estimated cycle end formatted as a
     * short date as a string argument.
     */
    public val descriptionState: MutableLiveData<TextResource> = MutableLiveData(
        TextResource.Resource(
            R.string.weshareplus_cancelation_confirmation_description,
            listOf(dateFormattingService.formatShortDate(estimatedCycleEnd))
        )
    )

    /** Done: the screen closes. */
    public fun close(): Unit = events.emit(CancelConfirmationState.Finish)
}
