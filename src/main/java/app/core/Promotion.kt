/*
 * Holds a promotion as an optional Money amount plus an integer type, where the type is 1 + its
 * name's index in PROMOTION_TYPES; parcelling, hashing and toString go through that name, and
 * PromotionMapper builds instances from the HTTP response.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable

data class Promotion(val amount: Money?, val type: Int) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        // The type's name string is hashed rather than the raw integer.
        return (amount?.hashCode() ?: 0) * 31 + enumHashCode(type)
    }

    override fun toString(): String {
        return "Promotion(amount=$amount, type=${promotionTypeToString(type)})"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag comes first so that createFromParcel knows whether a Money follows;
        // reads must keep this order of flag, amount, then name.
        out.writeInt(if (amount == null) 0 else 1)
        amount?.writeToParcel(out, flags)
        out.writeString(promotionTypeName(type))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Promotion?> =
            object : Parcelable.Creator<Promotion?> {
                override fun createFromParcel(parcel: Parcel): Promotion {
                    return Promotion(
                        if (parcel.readInt() == 0) null else Money.CREATOR.createFromParcel(parcel),
                        promotionTypeOf(parcel.readString())
                    )
                }

                override fun newArray(size: Int): Array<Promotion?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

/** Promotion types as Promotion holds them: 1 + the index of PromotionTypeResponse's name. */
private val PROMOTION_TYPES = listOf("GREEN_BERLIN", "UNKNOWN")

/**
 * Types are 1-based, so 2 maps to "UNKNOWN"; 0 or 3 fall outside the list and throw.
 */
internal fun promotionTypeName(type: Int): String = PROMOTION_TYPES[type - 1]

internal fun promotionTypeToString(type: Int): String = promotionTypeName(type)

/** As an enum's valueOf: an unknown or null name throws. */
internal fun promotionTypeOf(name: String?): Int =
    PROMOTION_TYPES.indexOf(name).also { require(it >= 0) { "No promotion type $name" } } + 1

internal fun enumHashCode(type: Int): Int = promotionTypeName(type).hashCode()

/** A vehicle's promotion: the amount only where both amount and currency are sent. */
class PromotionMapper : Converter3<com.we.weshare.http.rental.dto.PromotionResponse, Promotion> {
    override fun convert(input: com.we.weshare.http.rental.dto.PromotionResponse): Promotion {
        // Read into locals so that the null checks below smart-cast the two values.
        val amount = input.amount
        val currency = input.currency
        return Promotion(
            if (amount != null && currency != null) Money(amount, currency) else null,
            promotionTypeOf(input.type.name),
        )
    }
}
