/*
 * Reads and writes PricingResponse as a JSON object. Parsing fills six nullable locals through
 * selectName and skips unknown keys, then builds the object. It throws if any required amount or
 * the currency is missing or null, and only planFee may stay null.
 */
package com.we.weshare.account.domain.subscription.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PricingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PricingResponse>() {
  /**
   * Index order used below: 0 basicFee, 1 currency, 2 perMinute, 3 perMinuteStopOver, 4 perDay, 5
   * planFee.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("basicFee", "currency",
      "perMinute", "perMinuteStopOver", "perDay", "planFee")

  /**
   * One adapter for the primitive Double type serves basicFee and the three other required
   * amounts.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "basicFee")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * The boxed Double type is requested here so that a JSON null can come back as null for planFee.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "planFee")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("PricingResponse").append(')') }

  override fun fromJson(reader: JsonReader): PricingResponse {
    var basicFee: Double? = null
    var currency: String? = null
    var perMinute: Double? = null
    var perMinuteStopOver: Double? = null
    var perDay: Double? = null
    var planFee: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> basicFee = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basicFee",
            "basicFee", reader)
        1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        2 -> perMinute = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perMinute",
            "perMinute", reader)
        3 -> perMinuteStopOver = doubleAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("perMinuteStopOver", "perMinuteStopOver", reader)
        // For example, "perDay": null fails at this key through unexpectedNull, whereas leaving
        // perDay out fails after endObject through missingProperty.
        4 -> perDay = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perDay",
            "perDay", reader)
        // There is no null check here, so an explicit null and a missing planFee key both leave
        // planFee null.
        5 -> planFee = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PricingResponse(
        basicFee = basicFee ?: throw Util.missingProperty("basicFee", "basicFee", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        perMinute = perMinute ?: throw Util.missingProperty("perMinute", "perMinute", reader),
        perMinuteStopOver = perMinuteStopOver ?:
            throw Util.missingProperty("perMinuteStopOver", "perMinuteStopOver", reader),
        perDay = perDay ?: throw Util.missingProperty("perDay", "perDay", reader),
        planFee = planFee
    )
  }

  override fun toJson(writer: JsonWriter, value_: PricingResponse?) {
    // Fields are always written in declaration order, whatever order they were read in.
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("basicFee")
    doubleAdapter.toJson(writer, value_.basicFee)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("perMinute")
    doubleAdapter.toJson(writer, value_.perMinute)
    writer.name("perMinuteStopOver")
    doubleAdapter.toJson(writer, value_.perMinuteStopOver)
    writer.name("perDay")
    doubleAdapter.toJson(writer, value_.perDay)
    writer.name("planFee")
    // planFee goes through the nullable adapter, so a null value is passed on to the writer
    // instead of being rejected.
    nullableDoubleAdapter.toJson(writer, value_.planFee)
    writer.endObject()
  }
}
