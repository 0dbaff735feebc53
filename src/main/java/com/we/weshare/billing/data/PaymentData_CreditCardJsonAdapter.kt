/*
 * Converts PaymentData.CreditCard to and from a JSON object with the required keys "cardSummary"
 * and "walletType". The string goes through Moshi's String adapter. The wallet type goes through
 * whatever adapter Moshi supplies for WalletType. The paymentType tag of the sealed parent is
 * neither read nor written here.
 */
package com.we.weshare.billing.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("NAME_SHADOWING", "DEPRECATION")
class PaymentData_CreditCardJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentData.CreditCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cardSummary",
        "walletType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "cardSummary")

    private val walletTypeAdapter: JsonAdapter<WalletType> =
        moshi.adapter<WalletType>(WalletType::class.java, emptySet(), "walletType")

    override fun toString(): String = "GeneratedJsonAdapter(PaymentData.CreditCard)"

    override fun fromJson(reader: JsonReader): PaymentData.CreditCard {
        var cardSummary: String? = null
        var walletType: WalletType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0 and 1 follow the order of options. A JSON null for either key throws at
            // once, a repeated key keeps its last value, and unknown keys are skipped along with
            // their values.
            when (reader.selectName(options)) {
                0 -> cardSummary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "cardSummary", "cardSummary", reader)
                1 -> walletType = walletTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "walletType", "walletType", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are found only after the whole object has been read, so an absent
        // cardSummary or walletType throws here.
        return PaymentData.CreditCard(
            cardSummary = cardSummary ?: throw Util.missingProperty("cardSummary", "cardSummary",
                reader),
            walletType = walletType ?: throw Util.missingProperty("walletType", "walletType",
                reader)
        )
    }

    /**
     * Keys are always written in the same order, the summary before the wallet type.
     */
    override fun toJson(writer: JsonWriter, value: PaymentData.CreditCard?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cardSummary")
        stringAdapter.toJson(writer, value.cardSummary)
        writer.name("walletType")
        walletTypeAdapter.toJson(writer, value.walletType)
        writer.endObject()
    }
}
