/*
 * Converts GetFriendReferralResponse to and from JSON with Moshi. fromJson walks the object's keys
 * and hands each known value to the delegate adapter built in the constructor. It builds the data
 * class only after the closing brace, so both fields must be present and non-null. toJson writes
 * the same two keys in a fixed order.
 */
package com.we.weshare.promotion.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.we.weshare.http.dto.AmountWithCurrencyResponse

class GetFriendReferralResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetFriendReferralResponse>() {
  /**
   * selectName returns 0 for url, 1 for promotion and -1 for any other key, matching the branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "promotion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val amountWithCurrencyResponseAdapter:
      JsonAdapter<AmountWithCurrencyResponse> = moshi.adapter(AmountWithCurrencyResponse::class.java,
      emptySet(), "promotion")

  override fun fromJson(reader: JsonReader): GetFriendReferralResponse {
    reader.beginObject()
    var url: String? = null
    var promotion: AmountWithCurrencyResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one wins. An explicit JSON null
        // throws instead of being stored.
        0 -> url = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("url", "url", reader)
        1 -> promotion = amountWithCurrencyResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("promotion", "promotion", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null, which throws here; for example {"url":"x"} fails on
    // promotion.
    return GetFriendReferralResponse(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        promotion = promotion ?: throw Util.missingProperty("promotion", "promotion", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: GetFriendReferralResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("promotion")
    amountWithCurrencyResponseAdapter.toJson(writer, value.promotion)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("GetFriendReferralResponse").append(')') }
}
