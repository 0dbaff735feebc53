/*
 * Models a payment method as a sealed hierarchy of PayPal, credit card and no method, and each
 * subtype passes its PaymentType tag to the base class. Every subtype is Parcelable by hand. Each
 * Creator must read the fields back in exactly the order and encoding that writeToParcel used.
 * Each data class also has a generated Moshi adapter for its own fields.
 */
package com.we.weshare.billing.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
sealed class PaymentData(@Json(name = "paymentType") internal val paymentType: PaymentType) : Parcelable {
    @JsonClass(generateAdapter = true)
    @Keep
    data class Paypal(@Json(name = "email") val email: String) : PaymentData(PaymentType.PAYPAL) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(email)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Paypal> = PaypalCreator()
        }

        private class PaypalCreator : Parcelable.Creator<Paypal> {
            override fun createFromParcel(parcel: Parcel): Paypal = with(parcel) {
                // Reads back the single string written above; a null in the parcel throws through
                // !!.
                Paypal(readString()!!)
            }

            override fun newArray(size: Int): Array<Paypal?> = arrayOfNulls(size)
        }
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class CreditCard(
        @Json(name = "cardSummary") val cardSummary: String,
        @Json(name = "walletType") val walletType: WalletType
    ) : PaymentData(PaymentType.CREDIT_CARD) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(cardSummary)
            // The enum is stored by its name, so renaming a WalletType constant breaks parcels
            // that still hold the old name.
            out.writeString(walletType.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CreditCard> = CreditCardCreator()
        }

        private class CreditCardCreator : Parcelable.Creator<CreditCard> {
            override fun createFromParcel(parcel: Parcel): CreditCard = with(parcel) {
                // Order matters: the summary comes first, then the wallet name, which valueOf
                // turns back into the constant and rejects if it is unknown.
                CreditCard(readString()!!, WalletType.valueOf(readString()!!))
            }

            override fun newArray(size: Int): Array<CreditCard?> = arrayOfNulls(size)
        }
    }


    @JsonClass(generateAdapter = true)
    @Keep
    data class None(
        val doNotUseForGenerator: Int? = null
    ) : PaymentData(PaymentType.NONE) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // a single 0 marks a missing value, otherwise 1 is followed by the value
            if (doNotUseForGenerator == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(doNotUseForGenerator)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<None> = NoneCreator()
        }

        private class NoneCreator : Parcelable.Creator<None> {
            override fun createFromParcel(parcel: Parcel): None = with(parcel) {
                None(
                    if (readInt() == 0) null else readInt()
                )
            }

            override fun newArray(size: Int): Array<None?> = arrayOfNulls(size)
        }
    }
}
