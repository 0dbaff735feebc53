package app.core

import com.we.weshare.triphistory.data.TripHistoryApi
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val rideHistorySingle: Scope.(DefinitionParameters) -> TripHistoryRepository =
    {
        val api = get<Retrofit>(named("/journey/")).create(TripHistoryApi::class.java)
        TripHistoryRepository(
            get(),
            api,
            TripResponseMapper(
                journeyGroupResponseMapper,
                journeyGroupSummaryDtoMapper,
                get(),
                journeyStateDtoMapper
            )
        )
    }
