/*
 * Parcelable sealed price state: either a full set of formatted price strings with the numeric
 * per-minute and basic-fee values, or an empty case carrying nothing.
 */
package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PriceState : Parcelable {

    @Parcelize
    data class Price(
        val formattedPerDay: String,
        val formattedPerMinute: String,
        val formattedStopOver: String,
        val basicFee: String,
        val includedMileage: Int,
        val perExtraMile: String,
        val hasUnlimitedMileage: Boolean,
        val isWeSharePlus: Boolean,
        val perMinute: Double,
        val basicFeeValue: Double
    ) : PriceState()

    @Parcelize
    object PriceEmpty : PriceState()
}
