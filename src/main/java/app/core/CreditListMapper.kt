/*
 * Converts a credit list response into UserCredits: the total and currency are copied, and each
 * credit item goes through the injected item converter, keeping its order.
 */
package app.core

import com.we.weshare.profile.credithistory.data.dto.CreditListResponse
import com.we.weshare.profile.credithistory.data.dto.CreditResponse

class CreditListMapper(private val itemMapper: Converter3<CreditResponse, Credit>) : Converter3<CreditListResponse, UserCredits>{
    override fun convert(input: CreditListResponse) = UserCredits(
        totalAmountAvailable = input.totalAmountAvailable,
        currency = input.currency,
        items = input.creditItems.map(itemMapper::convert)
    )
}
