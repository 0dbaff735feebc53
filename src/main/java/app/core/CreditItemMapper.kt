package app.core

import com.we.weshare.profile.credithistory.data.dto.CreditResponse

/** One credit of the credit list; its validity dates are the service's ISO times. */
class CreditItemMapper(private val dateFormattingService: DateFormattingService) : Converter3<CreditResponse, Credit> {
    override fun convert(input: CreditResponse) = Credit(
        itemId = input.itemId,
        description = input.description,
        source = CreditSourceNames.of(input.source),
        currency = input.currency,
        availableAmount = input.availableAmount,
        validityStartDate = dateFormattingService.parseDate(input.validityStartDate)!!,
        validityEndDate = dateFormattingService.parseDate(input.validityEndDate)!!
    )
}
