package app.core

import io.reactivex.functions.Predicate

object Predicates {
    /** The bottom sheet follows the selected vehicle and its deselection, not pins or destinations. */
    @JvmField
    val SELECTED_MARKER_FILTER = Predicate<JourneyStateEvent> { it is JourneyStateEvent.None || it is JourneyStateEvent.Vehicle && it.details != null }
}
