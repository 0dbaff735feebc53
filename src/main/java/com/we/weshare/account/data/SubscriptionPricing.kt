/*
 * Pairs a standard Pricing with a subscription Pricing and makes the pair Parcelable by delegating
 * to Pricing for each part. Writing and reading must stay in the same order: standard first, then
 * subscription.
 */
package com.we.weshare.account.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionPricing(
        val standard: Pricing,
        val subscription: Pricing
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        standard.writeToParcel(parcel, flags)
        subscription.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionPricing> {
        /**
         * Kotlin evaluates the arguments left to right, so the first Pricing read becomes
         * standard, which matches the write order.
         */
        override fun createFromParcel(parcel: Parcel) =
                SubscriptionPricing(
                        Pricing.CREATOR.createFromParcel(parcel),
                        Pricing.CREATOR.createFromParcel(parcel)
                )

        override fun newArray(size: Int) = arrayOfNulls<SubscriptionPricing>(size)
    }
}
