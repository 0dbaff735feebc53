/*
 * Holds the state of a screen that picks a stopover location and a length of stay, then starts a
 * price estimate. Answers from the address search and duration picks update both the immutable
 * searchState, by copy, and the LiveData the screen observes. Picking a new location clears the
 * chosen duration label, so canContinue turns false until a duration is chosen again. One-off
 * requests to the screen go through the events queue.
 */
package app.core

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.widget.Autocomplete
import com.we.weshare.R
import kotlinx.coroutines.launch

class StopoverViewModel(
    internal val estimateJourneyPriceUseCase: EstimateJourneyPriceUseCase,
    internal val priceEstimationService: DirectionsController,
    internal val trackingService: TrackingService
) : BaseViewModel2() {

    /**
     * Keys are the labels shown and values are the stay in minutes. mapOf keeps insertion order,
     * so the key and value lists below share indices; a key equal to an earlier one would replace
     * it and shorten both lists.
     */
    val durationMinutesByOption = mapOf(
        TextResource.Resource(R.string.stopover_duration_none, emptyList())
                to 0,
        TextResource.Resource(R.string.stopover_duration_minutes, listOf(15))
                to 15,
        TextResource.Resource(R.string.stopover_duration_minutes, listOf(30))
                to 30,
        TextResource.Resource(R.string.stopover_duration_minutes, listOf(45))
                to 45,
        TextResource.Plural(R.plurals.stopover_duration_hours, listOf(1))
                to 60,
        TextResource.Plural(R.plurals.stopover_duration_hours, listOf(2))
                to 120,
        TextResource.Plural(R.plurals.stopover_duration_hours, listOf(3))
                to 180,
        TextResource.Plural(R.plurals.stopover_duration_hours, listOf(4))
                to 240,
        TextResource.Plural(R.plurals.stopover_duration_hours, listOf(5))
                to 300,
        TextResource.Plural(R.plurals.stopover_duration_hours, listOf(6))
                to 360,
        TextResource.Plural(R.plurals.stopover_duration_hours, listOf(7))
                to 420,
        TextResource.Plural(R.plurals.stopover_duration_hours, listOf(8))
                to 480,
        TextResource.Plural(R.plurals.stopover_duration_hours, listOf(9))
                to 540,
        TextResource.Plural(R.plurals.stopover_duration_hours, listOf(10))
                to 600,
        TextResource.Plural(R.plurals.stopover_duration_hours, listOf(11))
                to 660,
        TextResource.Plural(R.plurals.stopover_duration_hours, listOf(12))
                to 720,
        TextResource.Plural(R.plurals.stopover_duration_days, listOf(1))
                to 1440,
        TextResource.Plural(R.plurals.stopover_duration_days, listOf(2))
                to 2880
    )

    /**
     * durationMinutes[i] belongs to durationOptions[i]; for example, index 4 is 60 minutes with
     * the one-hour plural label.
     */
    val durationMinutes = durationMinutesByOption.values.toList()
    val durationOptions = durationMinutesByOption.keys.toList()

    /**
     * Collects the location, the stay and the return flag; each change replaces it with a copy.
     */
    var searchState = PriceEstimationParams()

    internal val mutableEvents = EventQueue<StopoverEvent>()
    val events: EventQueue<StopoverEvent> = mutableEvents

    private val mutableSearchQuery = MutableLiveData<String>()
    val searchQuery: LiveData<String> = mutableSearchQuery

    private val mutableLocationSelected = MutableLiveData<Boolean>()
    val locationSelected: LiveData<Boolean> = mutableLocationSelected

    internal val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Starts as None rather than null, so the canContinue mapping has a value from the start.
     */
    internal val mutableSelectedDuration = MutableLiveData<TextResource>(TextResource.None)
    val selectedDuration: LiveData<TextResource> = mutableSelectedDuration

    val canContinue = selectedDuration.map { it != TextResource.None }



    /**
     * locationSelected is true only for a non-null location. The duration label resets to None,
     * which turns canContinue false.
     */
    fun onLocationSelected(query: String, location: WeLocation?) {
        searchState = searchState.copy(
            location = location
        )
        mutableLocationSelected.value = location != null
        mutableSelectedDuration.value = TextResource.None
        mutableSearchQuery.value = query
    }

    /**
     * The answer of the address search: the picked place's address and coordinates select the
     * location; an answer without a place, an address or coordinates changes nothing.
     */
    fun onPlaceSelected(data: Intent?) {
        val place = data?.let(Autocomplete::getPlaceFromIntent) ?: return
        val address = place.address ?: return
        val latLng = place.latLng ?: return
        onLocationSelected(address, WeLocation(latLng.latitude, latLng.longitude))
    }

    /** Opens the address search with the address shown so far. */
    fun onSearchClicked() = mutableEvents.post(StopoverEvent.StartAddressSearch(searchQuery.value))

    /** The stay at the destination, by its index in [durationOptions]. */
    fun onDurationSelected(index: Int) {
        // index must lie in 0 until 18, the number of map entries; any other index throws
        // IndexOutOfBoundsException. For example, index 0 stores 0 minutes and the none label,
        // which is a Resource rather than None, so canContinue becomes true.
        searchState = searchState.copy(stopoverDuration = durationMinutes[index])
        mutableSelectedDuration.value = durationOptions[index]
    }

    fun onReturnTripChanged(isReturnTrip: Boolean) {
        // Changes only searchState; no LiveData is updated.
        searchState = searchState.copy(isReturnTrip = isReturnTrip)
    }

    /** Estimates the price of the trip to the selected location (estimatePriceCoroutine). */
    fun onContinueClicked() {
        // Runs in viewModelScope, so the estimate is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch { estimatePriceCoroutine() }
    }

    sealed class StopoverEvent {
        /**
         * initialQuery is null until a location has set searchQuery.
         */
        data class StartAddressSearch(val initialQuery: String?) : StopoverEvent()
        data class Finish(val address: String, val location: WeLocation) : StopoverEvent()
        data class ShowError(val error: TextResource) : StopoverEvent()
    }
}
