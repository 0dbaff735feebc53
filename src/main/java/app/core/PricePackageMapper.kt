/*
 * Turns a price package response into a PricePackageItem. Most fields are copied, the mileage goes
 * through the injected converter, and a localized duration title is built. The period in minutes
 * passes through the formatter's formatDurationLong. A local extension then renders the resulting
 * RentalDuration with string and plural resources from the stored Context.
 */
package app.core

import android.content.Context
import com.we.weshare.R
import com.we.weshare.http.rental.dto.MileageResponse
import com.we.weshare.http.rental.dto.PricePackageResponse

class PricePackageMapper(
    private val mileageMapper: Converter3<MileageResponse, Mileage>,
    private val formatDuration: DurationFormatter,
    private val context: Context
) : Converter3<PricePackageResponse, PricePackageItem> {
    override fun convert(input: PricePackageResponse): PricePackageItem {
        // Hours use a plain string with the value as text. Days use a plural chosen by the count,
        // which is also the format argument. Days and hours join the two parts with a comma and a
        // space. Example: days 2 and hours 3 give the two-day plural text, then ", ", then the
        // hours text filled with "3".
        fun RentalDuration.title(): String = when (this) {
            is RentalDuration.Hours -> context.getString(
                R.string.pricing_package_hours_title,
                this.value.toString()
            )
            is RentalDuration.Days -> context.resources.getQuantityString(
                R.plurals.pricing_package_days_title, this.value, this.value
            )
            is RentalDuration.DaysAndHours -> {
                context.resources.getQuantityString(
                    R.plurals.pricing_package_days_title,
                    this.days,
                    this.days
                ) +
                        ", " +
                        context.getString(
                            R.string.pricing_package_hours_title,
                            this.hours.toString()
                        )
            }
        }
        val mileageInfo = mileageMapper.convert(input.mileage)
        return PricePackageItem(
            id = input.id,
            periodInMin = input.periodInMin,
            currency = input.currency,
            expiryDateTime = input.expiryDateTime,
            gracePeriodExpiryDateTime = input.gracePeriodExpiryDateTime,
            price = input.price,
            formattedDuration = formatDuration.formatDurationLong(input.periodInMin).title(),
            mileage = mileageInfo
        )
    }
}
