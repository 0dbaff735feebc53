/*
 * Converts TripRewardResponse to and from a JSON object through Moshi. fromJson reads keys in any
 * order, matches each against a fixed name table and hands the value to a per-type adapter
 * obtained once at construction, skipping keys it does not know. Both an explicit null and an
 * absent key throw, so all three keys are required. toJson writes the keys in a fixed order and
 * rejects a null value outright.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

internal class TripRewardResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TripRewardResponse>() {
  /**
   * selectName returns the position in this list, so the when branches 0, 1 and 2 depend on this
   * exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "currency",
      "type")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "amount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  private val tripRewardTypeResponseAdapter: JsonAdapter<TripRewardTypeResponse> =
      moshi.adapter(TripRewardTypeResponse::class.java, emptySet(), "type")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): TripRewardResponse {
    reader.beginObject()
    // These locals stay null until their key is read, so a null after the loop means that key
    // never appeared.
    var amount: Double? = null
    var currency: String? = null
    var type: TripRewardTypeResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          amount = doubleAdapter.fromJson(reader)
          // An explicit JSON null is rejected here, separately from the missing-key checks after
          // the loop.
          if (amount == null) {
              throw Util.unexpectedNull("amount", "amount", reader)
          }
        }
        1 -> {
          currency = stringAdapter.fromJson(reader)
          if (currency == null) {
              throw Util.unexpectedNull("currency", "currency", reader)
          }
        }
        2 -> {
          type = tripRewardTypeResponseAdapter.fromJson(reader)
          if (type == null) {
              throw Util.unexpectedNull("type", "type", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // A repeated key keeps its last value; an absent one fails here, e.g.
    // {"amount":1.5,"currency":"EUR"} passes the first two checks and throws on type.
    if (amount == null) {
        throw Util.missingProperty("amount", "amount", reader)
    }
    if (currency == null) {
        throw Util.missingProperty("currency", "currency", reader)
    }
    if (type == null) {
        throw Util.missingProperty("type", "type", reader)
    }

    return TripRewardResponse(
        amount = amount,
        currency = currency,
        type = type
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: TripRewardResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written as amount, currency, type, each value going through the same adapter used
    // for reading it.
    writer.beginObject()
    with(value) {
      writer.name("amount")
      doubleAdapter.toJson(writer, this.amount)
      writer.name("currency")
      stringAdapter.toJson(writer, this.currency)
      writer.name("type")
      tripRewardTypeResponseAdapter.toJson(writer, this.type)
    }
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("TripRewardResponse").append(')') }
}
