/*
 * Answers expiry questions about price packages, taking now from the clock and parsing or
 * formatting dates with the formatting service.
 */
package app.core

open class ExpiryDateFormatter(
    private val clock: Clock,
    private val dateFormatter: DateFormattingService,
) {

    open fun String?.isNotExpired(): Boolean {
        val now = clock.now2()!!.millis
        if (isNullOrEmpty()) return false

        val expirationDate = dateFormatter.parseDate(this)!!
        return now <= expirationDate.time
    }

    open fun formatExpiry(packageItem: PricePackageItem): String {
        val expiryDateTime = packageItem.expiryDateTime
        if(expiryDateTime.isNullOrEmpty())
            return ""
        return dateFormatter.formatShortMonthAndDateTime(dateFormatter.parseDate(expiryDateTime)!!)
    }

    /**
     * A null package or null grace date gives false. An empty grace date gives true, since
     * isNotExpired returns false for it.
     */
    open fun hasExpiry(packageItem: PricePackageItem?): Boolean
            = packageItem?.gracePeriodExpiryDateTime?.let { !it.isNotExpired() } ?: false

}
