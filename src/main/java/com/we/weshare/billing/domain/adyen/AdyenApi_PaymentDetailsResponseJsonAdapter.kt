/*
 * Converts AdyenApi.PaymentDetailsResponse to and from JSON with Moshi. It reads and writes the
 * single required resultCode string through one shared String adapter.
 */
package com.we.weshare.billing.domain.adyen

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class AdyenApi_PaymentDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AdyenApi.PaymentDetailsResponse>() {
  /**
   * selectName returns index 0 for resultCode and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resultCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resultCode")

  public override fun fromJson(reader: JsonReader): AdyenApi.PaymentDetailsResponse {
    var resultCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A resultCode that is present but null fails at once instead of being treated as missing.
        0 -> resultCode = stringAdapter.fromJson(reader) ?: throw unexpectedNull("resultCode",
            "resultCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, as in {"other":1}, resultCode stays null and missingProperty is
    // thrown.
    return AdyenApi.PaymentDetailsResponse(
        resultCode = resultCode ?: throw missingProperty("resultCode", "resultCode", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AdyenApi.PaymentDetailsResponse?) {
    // A null value is rejected; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resultCode")
    stringAdapter.toJson(writer, value_.resultCode)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(AdyenApi.PaymentDetailsResponse)"
}
