/*
 * Holds one credit item: amount, currency, validity window and an integer source code; equality,
 * hashing and copy come from these seven fields as usual for a data class.
 */
package app.core

import java.util.Date

data class Credit  constructor (
            val itemId: String,
            val description: String,
            val source: Int,
            val currency: String,
            val availableAmount: Double,
            val validityStartDate: Date,
            val validityEndDate: Date
            
) {
    // The source code is printed by its name.
    override fun toString(): String =
            "Credit(itemId=$itemId, description=$description, source=${CreditSourceNames.nameOf(source)}, currency=$currency, availableAmount=$availableAmount, validityStartDate=$validityStartDate, validityEndDate=$validityEndDate)"
}
