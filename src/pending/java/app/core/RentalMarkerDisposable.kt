/*
 * Cleanup for a Compose effect: disposes each marker state's disposable, then empties both marker
 * maps.
 */
package app.core

import androidx.compose.runtime.DisposableEffectResult

class RentalMarkerDisposable(
    val markers: RentalMarkers,
) : DisposableEffectResult {
    override fun dispose() {
        val markers = markers
        markers.markerStates.values.forEach { markerState -> markerState.disposable?.dispose() }
        markers.markerStates.clear()
        markers.markerCache.clear()
    }
}
