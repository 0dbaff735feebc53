/*
 * Groups the fields gathered to create a user; promoCode is the only nullable one.
 */
package app.core

data class UserCreation(
    val email: String,
    val cityId: String,
    val serviceDocumentId: String,
    val serviceDocumentVersion: Int,
    val address: UserAddress2,
    val phoneNumber: String,
    val timestamp: String,
    val locale: String,
    val marketingConsent: Boolean,
    val promoCode: String?
)
