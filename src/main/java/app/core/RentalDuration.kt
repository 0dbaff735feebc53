/*
 * Parcelable rental length, given as hours, as days, or as days plus hours.
 */
package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class RentalDuration : Parcelable {
    @Parcelize
    data class Hours(val value: Int) : RentalDuration()

    @Parcelize
    data class Days(val value: Int) : RentalDuration()

    @Parcelize
    data class DaysAndHours(val days: Int, val hours: Int) : RentalDuration()
}
