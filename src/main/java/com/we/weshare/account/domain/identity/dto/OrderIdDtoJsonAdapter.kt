/*
 * Reads and writes OrderIdDto as a JSON object whose key OrderID fills the property orderID.
 * Reading skips any other key and fails on a missing or null OrderID.
 */
package com.we.weshare.account.domain.identity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderIdDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrderIdDto>() {
  /**
   * Matching is exact, so orderID or orderId count as unknown keys and are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("OrderID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderID")

  override fun fromJson(reader: JsonReader): OrderIdDto {
    var orderID: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Errors report both the Kotlin name orderID and the JSON name OrderID.
        0 -> orderID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderID",
            "OrderID", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"orderId":"7"} skips its only key, so this throws missingProperty.
    return OrderIdDto(
        orderID = orderID ?: throw Util.missingProperty("orderID", "OrderID", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderIdDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("OrderID")
    stringAdapter.toJson(writer, value.orderID)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(OrderIdDto)"
}
