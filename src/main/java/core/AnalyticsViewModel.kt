package core

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.TrackingService

/** The analytics consent switch: shows and sets the tracking service's flag. */
class AnalyticsViewModel(private val trackingService: TrackingService) : ViewModel() {
    val trackingEnabled = MutableLiveData(trackingService.isTrackingEnabled())

    fun setTrackingEnabled(enabled: Boolean) {
        if (trackingEnabled.value == enabled) return
        trackingService.setTrackingEnabled(enabled)
        trackingEnabled.value = enabled
    }
}
