/*
 * Turns response DTOs from several features into domain models behind one Converter3 entry point.
 * convert casts its input to the DTO type that kind selects and passes it to the matching private
 * handle extension or to toHelpConfig. Because kind is fixed at construction, each instance
 * converts just one DTO type.
 */
package app.core

import com.we.weshare.account.data.Address
import com.we.weshare.account.data.Pricing
import com.we.weshare.account.domain.account.dto.AddressDto
import com.we.weshare.account.domain.subscription.dto.PricingResponse
import com.we.weshare.help.data.dto.ContextualHintActionResponse
import com.we.weshare.help.data.dto.HelpConfigItemResponse
import com.we.weshare.http.rental.dto.MileageResponse
import com.we.weshare.triphistory.data.dto.TripInvoiceResponse

/**
 * kind picks the conversion in convert: 0 pricing, 1 address, 2 help config, 3 mileage, any other
 * value a trip invoice.
 */
class DtoMapper(val kind: Int): Converter3<Any?, Any?> {

    fun toHelpConfig(input: HelpConfigItemResponse): HelpConfigItem {
        // 0 = no action, 1 = report damage
        val tagAction = when (input.action) {
            ContextualHintActionResponse.REPORT_DAMAGE -> 1
            null -> 0
        }
        // Title, tracking and url pass through unchanged, and the numeric tag takes the place of
        // the action enum.
        return HelpConfigItem(input.title, input.tracking, input.url, tagAction, false)
    }

    /**
     * If kind and the runtime type of input disagree, or input is null, the cast throws rather
     * than returning null; for example, kind 3 with an AddressDto fails.
     */
    override fun convert(input: Any?): Any? {

        return when(kind) {
            0 -> (input as PricingResponse).handle()
            1 -> (input as AddressDto).handle()
            2 -> toHelpConfig(input as HelpConfigItemResponse)
            3 -> (input as MileageResponse).handle()
            else -> (input as TripInvoiceResponse).handle()
        }
    }

    private fun TripInvoiceResponse.handle(): Invoice {
        return Invoice(amountWithTax, currency, basicFee)
    }

    private fun MileageResponse.handle() : Mileage {
        return Mileage(included, perExtraUnit)
    }

    private fun AddressDto.handle(): Address {
        return Address(this.postalCode,this.streetAddress,this.locality,this.country)
    }

    /**
     * A missing plan fee becomes 0.0, so Pricing always receives a number; the other fields are
     * passed in constructor order.
     */
    private fun PricingResponse.handle(): Pricing {
        return Pricing(
            this.basicFee,
            this.currency,
            this.perMinute,
            this.perMinuteStopOver,
            this.perDay,
            this.planFee ?: 0.0,
        )
    }
}
