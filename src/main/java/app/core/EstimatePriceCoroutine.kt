/*
 * Runs a price estimate for the current search state and turns the result into view-model state.
 * Loading is raised first, and the use case runs on its own dispatcher. On success the request,
 * route and selected option go into the price estimation service, and a Finish event is sent.
 * Known limit errors become inline duration text, and other errors raise a generic error event.
 * Loading is cleared once the result has been handled.
 */
package app.core

import com.we.weshare.R
import com.we.weshare.http.error.EstimationPeriodExceededException
import com.we.weshare.http.error.EstimationRangeExceededException
import kotlinx.coroutines.withContext

internal suspend fun StopoverViewModel.estimatePriceCoroutine() {
        trackingService.track(TrackingEvent.SearchSubmit, AnalyticsKeys.PriceEstimationSearch)
        mutableLoading.value = true
        val result = withContext(estimateJourneyPriceUseCase.dispatcher) { estimateJourneyPriceUseCase(searchState) }
        when (result) {
            is Result3.Success -> {
                // A null search query becomes an empty token.
                val token = searchQuery.value.orEmpty()
                val location = searchState.location
                // Without a location nothing is stored and no Finish event is sent, but loading is
                // still cleared below.
                if (location != null) {
                    priceEstimationService.setSearchParams(result.routeRequest)
                    priceEstimationService.selectRoute(result.routeDetails)
                    priceEstimationService.setSelectedOption(SelectedOption.Selected(token, location, result.estimation))
                    mutableSelectedDuration.value = TextResource.None
                    mutableEvents.value = StopoverViewModel.StopoverEvent.Finish(token, location)
                }
            }
            is Result3.Error -> {
                val description = result.error
                // Range and period limit errors only set inline text and send no event; any other
                // error clears that text and emits ShowError.
                when (description) {
                    is EstimationRangeExceededException -> {
                        mutableSelectedDuration.value = (TextResource.Resource(R.string.price_estimator_max_range_exceeded_error, emptyList()))
                    }
                    is EstimationPeriodExceededException -> {
                        mutableSelectedDuration.value = (TextResource.Resource(R.string.price_estimator_max_duration_exceeded_error, emptyList()))
                    }
                    else -> {
                        mutableSelectedDuration.value = TextResource.None
                        mutableEvents.value = StopoverViewModel.StopoverEvent.ShowError(TextResource.Resource(R.string.error_message, emptyList()))
                    }
                }
            }
        }
        mutableLoading.value = false
    }
