/*
 * Reads and writes SubscriptionPricingResponse as a JSON object that holds the two tiers, standard
 * and wesharePlus. Both tiers are parsed by the one PricingResponse adapter that Moshi supplies.
 * Rules inside a tier, such as the optional planFee, therefore come from that adapter.
 */
package com.we.weshare.account.domain.subscription.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionPricingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubscriptionPricingResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("standard", "wesharePlus")

  /**
   * Built once per adapter and reused for both keys, so both tiers parse and serialize by the same
   * rules.
   */
  private val pricingResponseAdapter: JsonAdapter<PricingResponse> =
      moshi.adapter(PricingResponse::class.java, emptySet(), "standard")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SubscriptionPricingResponse").append(')') }

  override fun fromJson(reader: JsonReader): SubscriptionPricingResponse {
    var standard: PricingResponse? = null
    var wesharePlus: PricingResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null tier throws at once, and an omitted tier throws after the loop, so a body holding
        // only standard fails on wesharePlus.
        0 -> standard = pricingResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("standard", "standard", reader)
        1 -> wesharePlus = pricingResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("wesharePlus", "wesharePlus", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscriptionPricingResponse(
        standard = standard ?: throw Util.missingProperty("standard", "standard", reader),
        wesharePlus = wesharePlus ?: throw Util.missingProperty("wesharePlus", "wesharePlus",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionPricingResponse?) {
    // Writes standard before wesharePlus, passing each to the shared tier adapter.
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("standard")
    pricingResponseAdapter.toJson(writer, value_.standard)
    writer.name("wesharePlus")
    pricingResponseAdapter.toJson(writer, value_.wesharePlus)
    writer.endObject()
  }
}
