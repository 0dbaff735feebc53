package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A vehicle's prices: standard and for WeShare+ subscribers (PricingSetMapper). */
@Parcelize
data class PricingSet(val standard: Pricing, val wesharePlus: Pricing) : Parcelable

/** The name VehicleMapper gives PricingSet. */
typealias PricingModel = PricingSet

/** One price list: fees in [currency], perDay absent where no day cap applies. */
@Parcelize
data class Pricing(
    val basicFee: Double,
    val currency: String,
    val perDay: Double?,
    val perMinute: Double,
    val perMinuteStopOver: Double,
) : Parcelable
