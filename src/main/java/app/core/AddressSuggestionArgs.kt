package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the address step starts from: the account's email, its city and when it accepted the terms. */
@Parcelize
data class AddressSuggestionArgs(
    val email: String,
    val city: City,
    val acceptedTermsTimeStamp: String,
) : Parcelable
