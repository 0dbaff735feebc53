/*
 * Converts a journey price estimate response into a JourneyPriceEstimation holding the currency
 * and the total prices from standardPricing and weSharePlusPricing, in that order.
 */
package app.core

import com.we.weshare.http.rental.dto.EstimateJourneyPriceResponse

class JourneyPriceMapper : Converter3<EstimateJourneyPriceResponse, JourneyPriceEstimation> {
    override fun convert(input: EstimateJourneyPriceResponse): JourneyPriceEstimation {
        return JourneyPriceEstimation(
            input.currency,
            input.standardPricing.totalPrice,
            input.weSharePlusPricing.totalPrice
        )
    }
}
