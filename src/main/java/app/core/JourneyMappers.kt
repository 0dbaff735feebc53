package app.core

import io.reactivex.functions.Function

object JourneyMappers {
    /** A journey that is not idle gets its own sheet; otherwise the default one. */
    @JvmField
    val TO_JOURNEY_STATE = Function<Journey, JourneyUiState> { if (it.isIdle()) JourneyUiState.Default else JourneyUiState.Detail(it) }
}
