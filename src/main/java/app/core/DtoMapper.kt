package app.core

import com.we.weshare.help.data.dto.ContextualHintActionResponse
import com.we.weshare.help.data.dto.HelpConfigItemResponse
import com.we.weshare.http.rental.dto.MileageResponse
import com.we.weshare.triphistory.data.dto.TripInvoiceResponse

/**
 * kind picks the conversion in convert: 2 help config, 3 mileage, any value other than 0 to 3 a
 * trip invoice. The other kinds (0 pricing, 1 address) wait in src/pending/java/app/core/DtoMapper.kt
 * until their types are in the build; here they throw.
 */
class DtoMapper(val kind: Int): Converter3<Any?, Any?> {

    fun toHelpConfig(input: HelpConfigItemResponse): HelpConfigItem {
        // 0 = no action, 1 = report damage
        val tagAction = when (input.action) {
            ContextualHintActionResponse.REPORT_DAMAGE -> 1
            null -> 0
        }
        // The last flag is always false for converted items.
        return HelpConfigItem(input.title, input.tracking, input.url, tagAction, false)
    }

    override fun convert(input: Any?): Any? {

        // Input must match kind; a null or mismatched input fails the cast and throws.
        return when(kind) {
            2 -> toHelpConfig(input as HelpConfigItemResponse)
            3 -> (input as MileageResponse).handle()
            in 0..3 -> throw IllegalArgumentException("DtoMapper($kind) is not in the build")
            else -> (input as TripInvoiceResponse).handle()
        }
    }

    private fun TripInvoiceResponse.handle(): Invoice {
        return Invoice(amountWithTax, currency, basicFee)
    }

    private fun MileageResponse.handle() : Mileage {
        return Mileage(included, perExtraUnit)
    }
}
