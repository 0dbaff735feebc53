package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the manual address step starts from. */
sealed class AddressFlowInput : Parcelable {
    /** A registration's address: the account's email, city, terms timestamp and the address so far. */
    @Parcelize
    data class Selected(
        val email: String,
        val city: City,
        val acceptedTermsTimeStamp: String,
        val address: UserAddress2,
    ) : AddressFlowInput()
}
