/*
 * Converts RedeemPromotionRequestBody to and from JSON with Moshi. Only the promoCode key is read
 * and any others are skipped. A missing or null promoCode throws.
 */
package com.we.weshare.promotion.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RedeemPromotionRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RedeemPromotionRequestBody>() {
  /**
   * selectName returns 0 for promoCode and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("promoCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "promoCode")

  override fun fromJson(reader: JsonReader): RedeemPromotionRequestBody {
    reader.beginObject()
    var promoCode: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> promoCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("promoCode", "promoCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"promoCode":"A","x":1} skips x and yields promoCode "A", while {} throws here.
    return RedeemPromotionRequestBody(
        promoCode = promoCode ?: throw Util.missingProperty("promoCode", "promoCode", reader)
    )
  }

  /**
   * Writes exactly one key, so the output always has the form {"promoCode": value}. A null body
   * throws instead.
   */
  override fun toJson(writer: JsonWriter, value: RedeemPromotionRequestBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("promoCode")
    stringAdapter.toJson(writer, value.promoCode)
    writer.endObject()
  }

  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("RedeemPromotionRequestBody").append(')') }
}
