package app.core

import androidx.lifecycle.MutableLiveData
import com.we.weshare.R

/** The activation confirmation: a first subscription tells of its free month; Done closes it. */
class SubscribeConfirmationViewModel(hasFreeMonth: Boolean) : BaseViewModel2() {

    val events = EventQueue<Close>()

    val freeMonthText = MutableLiveData<TextResource?>(
        if (hasFreeMonth) TextResource.Resource(R.string.weshareplus_activation_confirmation_free_month, emptyList()) else null)

    fun close() = events.emit(Close)

    object Close
}
