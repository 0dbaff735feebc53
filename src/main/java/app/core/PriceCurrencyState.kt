package app.core

/**
 * The sheet's form of a vehicle's prices: each amount formatted in the price's currency;
 * [Price.Unavailable] is [PriceState.PriceEmpty]. No included mileage means unlimited mileage.
 */
fun Price.toCurrencyState(currencyFormat: TripDurationFormatter.CurrencyFormatter): PriceState = when (this) {
    Price.Unavailable -> PriceState.PriceEmpty
    is Price.Priced -> PriceState.Price(
        formattedPerDay = currencyFormat.formatCurrency(perDay, currency),
        formattedPerMinute = currencyFormat.formatCurrency(perMinute, currency),
        formattedStopOver = currencyFormat.formatCurrency(stopOverPrice, currency),
        basicFee = currencyFormat.formatCurrency(basicFee, currency),
        includedMileage = includedMileage,
        perExtraMile = currencyFormat.formatCurrency(perExtraMile, currency),
        hasUnlimitedMileage = includedMileage == 0,
        isWeSharePlus = isPremium,
        perMinute = perMinute,
        basicFeeValue = basicFee,
    )
}
