/*
 * Builds the bullet-point description for one pricing package and renders it through the
 * presenter's BulletList. It reads the presenter's current state and picks one of three string
 * resources. It uses an upgrade body when an upgrade exists, a day description for packages of a
 * day or longer, and otherwise an hours body that also shows a price derived from the per-minute
 * tariff. Each formatted string is split on newlines into separate bullets.
 */
package app.core

import androidx.compose.runtime.Composer

class PricingDescriptionContent(
    val presenter: PricingPackages,
    val item: PricePackageItem,
    val expanded: Boolean
) : BiFunction {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        val state = presenter.state.value
        val description =
            if (state.upgrade == null) {
                // 24 * 60 = 1440, so a 1440-minute package takes the day text and a 1439-minute
                // package takes the hours text.
                if (item.durationMinutes >= 24 * 60) {
                    StringResources.format(
                        resourceId = R.string.pricing_package_day_description,
                        params = arrayOf(
                            item.allowance.amount.toString(),
                            presenter.priceLabel(item, composer),
                            state.unitLabel
                        ),
                        composer
                    )
                        .split("\n")
                } else {
                    val perMinute = state.price.perMinute
                    val basicFee = state.price.basicFee
                    val minutes = item.durationMinutes
                    val bookingPrice = perMinute * minutes + basicFee
                    // This is the booking cost minus the package price. For example, 0.30 per
                    // minute over 120 minutes plus a 1.00 fee is 37.00, and a 30.00 package leaves
                    // 7.00.
                    val displayBookingPrice = bookingPrice - item.price
                    StringResources.format(
                        resourceId = R.string.pricing_package_hours_body,
                        params = arrayOf(
                            PriceFormatter.format(
                                presenter.viewModel.formatter,
                                displayBookingPrice,
                                item.currency
                            ),
                            item.allowance.amount.toString(),
                            presenter.priceLabel(item, composer),
                            state.unitLabel
                        ),
                        composer
                    )
                        .split("\n")
                }
            } else {
                val allowance = item.allowance.amount
                StringResources.format(
                    resourceId = R.string.pricing_package_upgrade_body,
                    params = arrayOf(allowance),
                    composer
                )
                    .split("\n")
            }

        presenter.BulletList(description, expanded, composer, 520)

    }
}
