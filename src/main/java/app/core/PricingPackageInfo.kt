/*
 * Bundles a pricing package with its price state and an optional length text.
 */
package app.core

data class PricingPackageInfo(
    val packageLength: String?,
    val pricing: PriceState,
    val pricingPackage: PricingPackage
)
