/*
 * Immutable trip record with start and end dates, duration, type, optional business id, vehicle,
 * invoice and both addresses.
 */
package app.core

import com.we.weshare.account.data.Address
import com.we.weshare.triphistory.data.dto.Type
import java.util.Date

data class Trip(
    val startDate: Date,
    val endDate: Date,
    val duration: Long,
    val type: Type,
    val businessId: String?,
    val vehicle: TripAddress,
    val invoice: Invoice,
    val startAddress: Address,
    val endAddress: Address,
)
