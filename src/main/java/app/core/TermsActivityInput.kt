/*
 * Parcelable bundle of an email and a city, with its parcel code generated by @Parcelize.
 */
package app.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TermsActivityInput(
    val email: String,
    val city: City,
) : Parcelable
