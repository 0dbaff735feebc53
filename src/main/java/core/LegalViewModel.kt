package core

import androidx.lifecycle.ViewModel
import app.core.EventQueue

/** The legal settings screen: its rows open the marketing and the analytics consent screens. */
class LegalViewModel : ViewModel() {
    val events = EventQueue<Event>()

    fun onMarketingClicked() = events.post(Event.Marketing)

    fun onAnalyticsClicked() = events.post(Event.Analytics)

    sealed class Event {
        object Marketing : Event()
        object Analytics : Event()
    }
}
