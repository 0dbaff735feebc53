package shared

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/** Hands each event of [events] to [handler] while the fragment's view lives. */
fun <T> Fragment.observeEvents(events: LiveData<T>, handler: (T) -> Unit) {
    events.observe(viewLifecycleOwner) { handler(it) }
}
