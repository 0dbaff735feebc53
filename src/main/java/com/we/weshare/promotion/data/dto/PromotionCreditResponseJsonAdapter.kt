/*
 * Converts PromotionCreditResponse to and from JSON with Moshi. Reading takes amount, currency and
 * usageType from an object in any order and ignores other keys. It builds the credit only when all
 * three were seen with non-null values, and writing puts them back in that order.
 */
package com.we.weshare.promotion.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PromotionCreditResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromotionCreditResponse>() {
  /**
   * Index order matters: selectName returns 0 for amount, 1 for currency, 2 for usageType and -1
   * otherwise, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency", "usageType")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "amount")

  /**
   * Shared by both currency and usageType.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "currency")

  override fun fromJson(reader: JsonReader): PromotionCreditResponse {
    reader.beginObject()
    var amount: Double? = null
    var currency: String? = null
    var usageType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An amount of null fails here rather than defaulting to zero.
        0 -> amount = doubleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("amount", "amount", reader)
        1 -> currency = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("currency", "currency", reader)
        2 -> usageType = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("usageType", "usageType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"amount":5.0,"currency":"EUR"} reaches this point with usageType still null
    // and throws a missing-property error.
    return PromotionCreditResponse(
        amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        usageType = usageType ?: throw Util.missingProperty("usageType", "usageType", reader)
    )
  }

  /**
   * A null credit throws NullPointerException; it is never written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: PromotionCreditResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    doubleAdapter.toJson(writer, value.amount)
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)
    writer.name("usageType")
    stringAdapter.toJson(writer, value.usageType)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("PromotionCreditResponse").append(')') }
}
