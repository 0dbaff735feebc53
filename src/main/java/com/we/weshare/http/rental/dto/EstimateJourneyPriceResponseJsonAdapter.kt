/*
 * Converts EstimateJourneyPriceResponse to and from a JSON object with the keys "currency",
 * "standard" and "wesharePlus". Reading walks the object once. It matches each key by its index in
 * options and passes the value to a nested String or Pricing adapter. Writing emits the three keys
 * in a fixed order. All three properties are required and may not be null.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EstimateJourneyPriceResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<EstimateJourneyPriceResponse>() {
  /**
   * The position of each name here is the number matched by the when in fromJson, so any
   * reordering must be mirrored there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currency", "standard",
      "wesharePlus")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * This one Pricing adapter serves both the standard and the wesharePlus keys.
   */
  private val pricingAdapter: JsonAdapter<Pricing> = moshi.adapter(Pricing::class.java,
      emptySet(), "standardPricing")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): EstimateJourneyPriceResponse {
    reader.beginObject()

    var currency: String? = null
    var standardPricing: Pricing? = null
    var weSharePlusPricing: Pricing? = null
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options. A repeated key overwrites the earlier
      // value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        1 -> standardPricing = pricingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "standardPricing", "standard", reader)
        2 -> weSharePlusPricing = pricingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "weSharePlusPricing", "wesharePlus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A key absent from the input leaves its local variable null and throws missingProperty here.
    // An explicit JSON null has already thrown unexpectedNull inside the loop.
    return EstimateJourneyPriceResponse(
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        standardPricing = standardPricing ?: throw Util.missingProperty("standardPricing",
            "standard", reader),
        weSharePlusPricing = weSharePlusPricing ?: throw Util.missingProperty("weSharePlusPricing",
            "wesharePlus", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: EstimateJourneyPriceResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("currency")
    stringAdapter.toJson(writer, value.currency)

    writer.name("standard")
    pricingAdapter.toJson(writer, value.standardPricing)

    writer.name("wesharePlus")
    pricingAdapter.toJson(writer, value.weSharePlusPricing)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(EstimateJourneyPriceResponse)"
}
