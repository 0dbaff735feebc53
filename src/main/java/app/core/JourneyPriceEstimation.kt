/*
 * Holds a journey's standard and premium price in one currency, parcelable between Android
 * components.
 */
package app.core

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class JourneyPriceEstimation(
    val currency: String,
    val standardPricing: Double,
    val premiumPricing: Double,
) : Parcelable
