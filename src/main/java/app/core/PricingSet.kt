package app.core

/** A vehicle's prices: standard and for WeShare+ subscribers (PricingSetMapper). */
data class PricingSet(val standard: Pricing, val wesharePlus: Pricing)

/** The name VehicleMapper gives PricingSet. */
typealias PricingModel = PricingSet

/** One price list: fees in [currency], perDay absent where no day cap applies. */
data class Pricing(
    val basicFee: Double,
    val currency: String,
    val perDay: Double?,
    val perMinute: Double,
    val perMinuteStopOver: Double,
)
