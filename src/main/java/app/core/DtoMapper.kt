package app.core

import com.we.weshare.triphistory.data.dto.TripInvoiceResponse

/**
 * kind picks the conversion in convert: any value other than 0 to 3 is a trip invoice. The other
 * kinds (pricing, address, help config, mileage) wait in src/pending/java/app/core/DtoMapper.kt
 * until their types are in the build; here they throw.
 */
class DtoMapper(val kind: Int): Converter3<Any?, Any?> {

    override fun convert(input: Any?): Any? {

        // Input must match kind; a null or mismatched input fails the cast and throws.
        return when(kind) {
            in 0..3 -> throw IllegalArgumentException("DtoMapper($kind) is not in the build")
            else -> (input as TripInvoiceResponse).handle()
        }
    }

    private fun TripInvoiceResponse.handle(): Invoice {
        return Invoice(amountWithTax, currency, basicFee)
    }
}
