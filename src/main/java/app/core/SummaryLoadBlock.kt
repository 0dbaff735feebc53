package app.core

import com.we.weshare.co2savings.ui.RentalSummaryViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The rental summary's load: the CO2 savings of the finished journey go into the screen's state;
 * loading ends either way, and a failure leaves the generic texts.
 */
class SummaryLoadBlock(
    private val viewModel: RentalSummaryViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.getCo2SavingsUseCase(viewModel.finishedJourney.id.orEmpty())
        val state = viewModel.mutableState.value.copy(isLoading = false)
        viewModel.mutableState.value = when (result) {
            is Result.Success -> with(result.value) {
                state.copy(co2Saved = co2Saved, distance = distance, imageUrl = imageUrl, bandText = bandText, bandHeader = bandHeader)
            }
            is Result.Failure -> state
        }
    }
}
