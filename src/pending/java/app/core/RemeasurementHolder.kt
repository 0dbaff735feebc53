/*
 * Keeps layout measurement state; the listener stores the latest Refreshable, which remeasure then
 * refreshes.
 */
package app.core

import androidx.compose.runtime.mutableStateOf

class RemeasurementHolder {
    var measureResult: MeasureResult? = null
    var remeasurement: Refreshable? = null
    var layoutDelegate: LayoutDelegate? = null
    val measureResultState = mutableStateOf<MeasureResult>(MeasureResults.EMPTY)
    val remeasurementModifier = object : EventListener {
        override fun onEvent(remeasurement: Refreshable) {
            this@RemeasurementHolder.remeasurement = remeasurement
        }
    }
    var provider: () -> ItemsSource = EmptyProvider
    /**
     * Returns null and does nothing until the listener has received an event.
     */
    fun remeasure(): Unit? = remeasurement?.refresh()
}
