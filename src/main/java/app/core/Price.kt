/*
 * Models a price either as a full tariff with fees, currency, mileage allowance and premium flag,
 * or as a singleton for when no price is available.
 */
package app.core

sealed class Price {
    data class Priced(
        val perDay: Double,
        val perMinute: Double,
        val stopOverPrice: Double,
        val basicFee: Double,
        val currency: String,
        val includedMileage: Int,
        val perExtraMile: Double,
        val isPremium: Boolean,
    ) : Price() {
        /**
         * Lists every field in declaration order.
         */
        override fun toString(): String =
            "Price(perDay=$perDay, perMinute=$perMinute, stopOverPrice=$stopOverPrice, basicFee=$basicFee, currency=" +
                "$currency, includedMileage=$includedMileage, perExtraMile=$perExtraMile, isPremium=$isPremium)"
    }

    object Unavailable : Price()
}
