package app.core

import com.we.weshare.account.data.Address
import com.we.weshare.account.data.Pricing
import com.we.weshare.account.domain.account.dto.AddressDto
import com.we.weshare.account.domain.subscription.dto.PricingResponse

/**
 * kind picks the conversion in convert: 0 pricing, 1 address; 2 (help config), 3 (mileage) and any
 * other value (a trip invoice) are mapped in src/main/java/app/core/DtoMapper.kt.
 */
class DtoMapper(val kind: Int): Converter<Any?> {

    override fun convert(input: Any?): Any? {

        // Input must match kind; a null or mismatched input fails the cast and throws.
        return when(kind) {
            0 -> (input as PricingResponse).handle()
            1 -> (input as AddressDto).handle()
            2 -> throw IllegalArgumentException("help config: src/main/java/app/core/DtoMapper.kt")
            3 -> throw IllegalArgumentException("mileage: src/main/java/app/core/DtoMapper.kt")
            else -> throw IllegalArgumentException("trip invoices: src/main/java/app/core/DtoMapper.kt")
        }
    }

    private fun AddressDto.handle(): Address {
        return Address(this.postalCode,this.streetAddress,this.locality,this.country)
    }

    private fun PricingResponse.handle(): Pricing {
        // A missing planFee becomes 0.0; the other fields pass through unchanged.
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
