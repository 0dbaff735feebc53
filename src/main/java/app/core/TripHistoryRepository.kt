package app.core

import com.we.weshare.triphistory.data.TripHistoryApi
import com.we.weshare.triphistory.data.dto.TripResponse
import io.reactivex.Single

/**
 * The user's past trips from journey/getTripHistory, each mapped to a Trip; fetched anew on each
 * subscription, failing with NoNetworkException while offline.
 */
class TripHistoryRepository(
    override val networkService: NetworkStateProvider,
    private val tripHistoryApi: TripHistoryApi,
    private val tripMapper: Mapper<TripResponse, Trip>,
) : TripHistoryProvider, NetworkAware {

    override val tripHistory: Single<List<Trip>>
        get() = safeFirebaseCall(tripHistoryApi.getTripHistory())
            .map { trips -> trips.map(tripMapper::convert) }
}
