/*
 * Koin definition for TripHistoryRepository. It creates TripHistoryApi from the Retrofit
 * registered under the "/journey/" qualifier and combines the vehicle and invoice mappers into a
 * TripResponseMapper.
 */
package app.core

import com.we.weshare.triphistory.data.TripHistoryApi
import com.we.weshare.triphistory.data.dto.TripInvoiceResponse
import com.we.weshare.triphistory.data.dto.TripVehicleResponse
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * The casts to typed Mapper interfaces are unchecked because of erasure, so a mismatched mapper
 * only fails when it is first invoked.
 */
@Suppress("UNCHECKED_CAST")
val rideHistorySingle: Scope.(DefinitionParameters) -> TripHistoryRepository =
    {
        val api = get<Retrofit>(named("/journey/")).create(TripHistoryApi::class.java)
        TripHistoryRepository(
            get(),
            api,
            TripResponseMapper(
                ResponseMapper(7) as Mapper<TripVehicleResponse, TripAddress>,
                DtoMapper(4) as Mapper<TripInvoiceResponse, Invoice>,
                get(),
                AccountConverters.detailsAddress
            )
        )
    }
