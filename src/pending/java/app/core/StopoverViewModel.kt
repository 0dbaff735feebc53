package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.we.weshare.R

/**
 * Holds the stopover being picked: a location kept in searchState and a stay duration chosen from
 * a fixed list.
 */
class StopoverViewModel(
    private val estimateJourneyPriceUseCase: EstimateJourneyPriceUseCase,
    private val priceEstimationService: DirectionsController,
    private val trackingService: TrackingService
) : BaseViewModel2() {

    /**
     * Each option label maps to a stay in minutes. mapOf keeps insertion order, so options run
     * shortest first. Days are stored in minutes too: 2 days is 2 × 1440 = 2880.
     */
    val durationMinutesByOption = mapOf(
        TextResource.ofString(R.string.stopover_duration_none)
                to 0,
        TextResource.ofString(R.string.stopover_duration_minutes, 15)
                to 15,
        TextResource.ofString(R.string.stopover_duration_minutes, 30)
                to 30,
        TextResource.ofString(R.string.stopover_duration_minutes, 45)
                to 45,
        TextResource.ofPlurals(R.plurals.stopover_duration_hours, 1)
                to 60,
        TextResource.ofPlurals(R.plurals.stopover_duration_hours, 2)
                to 120,
        TextResource.ofPlurals(R.plurals.stopover_duration_hours, 3)
                to 180,
        TextResource.ofPlurals(R.plurals.stopover_duration_hours, 4)
                to 240,
        TextResource.ofPlurals(R.plurals.stopover_duration_hours, 5)
                to 300,
        TextResource.ofPlurals(R.plurals.stopover_duration_hours, 6)
                to 360,
        TextResource.ofPlurals(R.plurals.stopover_duration_hours, 7)
                to 420,
        TextResource.ofPlurals(R.plurals.stopover_duration_hours, 8)
                to 480,
        TextResource.ofPlurals(R.plurals.stopover_duration_hours, 9)
                to 540,
        TextResource.ofPlurals(R.plurals.stopover_duration_hours, 10)
                to 600,
        TextResource.ofPlurals(R.plurals.stopover_duration_hours, 11)
                to 660,
        TextResource.ofPlurals(R.plurals.stopover_duration_hours, 12)
                to 720,
        TextResource.ofPlurals(R.plurals.stopover_duration_days, 1)
                to 1440,
        TextResource.ofPlurals(R.plurals.stopover_duration_days, 2)
                to 2880
    )

    /**
     * Both lists come from the same map in the same order, so one index picks a matching pair:
     * index 4 is the one-hour label and 60.
     */
    val durationMinutes = durationMinutesByOption.values.toList()
    val durationOptions = durationMinutesByOption.keys.toList()

    var searchState = PriceEstimationParams()

    private val mutableEvents = EventQueue<StopoverEvent>()
    val events: LiveData<StopoverEvent> = mutableEvents

    private val mutableSearchQuery = MutableLiveData<String>()
    val searchQuery: LiveData<String> = mutableSearchQuery

    private val mutableLocationSelected = MutableLiveData<Boolean>()
    val locationSelected: LiveData<Boolean> = mutableLocationSelected

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Starts as Empty rather than null, so the canContinue mapping has a value from the start.
     */
    private val mutableSelectedDuration = MutableLiveData<TextResource>(TextResource.Empty)
    val selectedDuration: LiveData<TextResource> = mutableSelectedDuration

    val canContinue = selectedDuration.map(notNavigableMapper)



    /**
     * A null location marks nothing as selected. Every call clears the earlier duration, so a new
     * location always needs a fresh duration choice. searchState is updated before the LiveData
     * values, so observers that read it see the new location.
     */
    fun onLocationSelected(query: String, location: WeLocation?) {
        searchState = searchState.copy(
            location = location
        )
        mutableLocationSelected.value = location != null
        mutableSelectedDuration.value = TextResource.Empty
        mutableSearchQuery.value = query
    }

    sealed class StopoverEvent {
        data class StartAddressSearch(val initialQuery: String?) : StopoverEvent()
        data class Finish(val address: String, val location: WeLocation) : StopoverEvent()
        data class ShowError(val error: TextResource) : StopoverEvent()
    }
}
