package app.core

import com.we.weshare.R
import com.we.weshare.http.error.EstimationPeriodExceededException
import com.we.weshare.http.error.EstimationRangeExceededException
import kotlinx.coroutines.withContext

internal suspend fun AddressSelectionViewModel.estimatePriceCoroutine() {
        tracking.track(AnalyticsEvents.SearchSubmit, AnalyticsKeys.PriceEstimationSearch)
        // Cleared again at the end, after both the success and the error branches.
        _loading.value = true
        // The estimate runs on the use case's own dispatcher, and the state below is updated only
        // after it resumes here.
        val result = withContext(estimateJourneyPrice.dispatcher) { estimateJourneyPrice(searchState) }
        when (result) {
            is Result.Success -> {
                val token = searchQuery.value.orEmpty()
                val location = searchState.location
                // Without a location nothing is published and no event fires; loading is still
                // cleared.
                if (location != null) {
                    sharedViewModel.setSearchParams(result.routeRequest)
                    sharedViewModel.selectRoute(result.routeDetails)
                    sharedViewModel.setSelectedOption(SelectedOption.Selected(token, location, result.estimation))
                    // Clears any range or period error left over from an earlier attempt.
                    _selectedDuration.value = TextResource.Empty
                    _events.value = StopoverEvent.Finish(token, location)
                }
            }
            is Result.Error -> {
                val description = result.error
                // Range and period errors show inline text; any other error clears that text and
                // raises a generic error event.
                when (description) {
                    is EstimationRangeExceededException -> {
                        _selectedDuration.value = (TextResource.Res(R.string.price_estimator_max_range_exceeded_error, emptyList()))
                    }
                    is EstimationPeriodExceededException -> {
                        _selectedDuration.value = (TextResource.Res(R.string.price_estimator_max_duration_exceeded_error, emptyList()))
                    }
                    else -> {
                        _selectedDuration.value = TextResource.Empty
                        _events.value = StopoverEvent.ShowError(TextResource.Res(R.string.error_message, emptyList()))
                    }
                }
            }
        }
        _loading.value = false
    }
