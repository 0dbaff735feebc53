/*
 * Converts SubscriptionPricing to and from a JSON object with Moshi. fromJson walks the object's
 * keys, sends both known keys through one Pricing adapter, skips any other key, and checks after
 * the object closes that both fields were present. toJson writes standard, then subscription.
 * Nested Pricing parsing is left entirely to the adapter Moshi supplies for that type.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubscriptionPricingJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionPricing>() {
  private val options = JsonReader.Options.of("standard", "subscription")

  /**
   * A single Pricing adapter, resolved once at construction, is reused for both fields.
   */
  private val pricingAdapter = moshi.adapter<Pricing>(Pricing::class.java, emptySet(), "standard")

  override fun toString(): String = "GeneratedJsonAdapter(SubscriptionPricing)"

  override fun fromJson(reader: JsonReader): SubscriptionPricing {
    var standard: Pricing? = null
    var subscription: Pricing? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      // Index 0 is standard and index 1 is subscription, following the options order; a repeated
      // key keeps its last value.
      when (reader.selectName(options)) {
        0 -> standard = pricingAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("standard", "standard", reader)
        1 -> subscription = pricingAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("subscription", "subscription", reader)
        -1 -> {
          // Unrecognised keys are skipped together with their values instead of failing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only "standard" fails here with missingProperty for
    // subscription.
    return SubscriptionPricing(
        standard = standard ?: throw Util.missingProperty("standard", "standard", reader),
        subscription = subscription ?: throw Util.missingProperty("subscription", "subscription", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubscriptionPricing?) {
    // Null is rejected here; to write null the caller must use nullSafe().
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("standard")
    pricingAdapter.toJson(writer, value.standard)
    writer.name("subscription")
    pricingAdapter.toJson(writer, value.subscription)
    writer.endObject()
  }
}
