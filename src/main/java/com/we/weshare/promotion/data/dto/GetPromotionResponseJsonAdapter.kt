/*
 * Converts GetPromotionResponse to and from JSON with Moshi. Reading collects the four keys into
 * nullable locals in whatever order they arrive and skips unknown keys. It constructs the object
 * once the closing brace is read, and throws if any of the four is absent or null. Writing emits
 * credits, duration, startDate and expiryDate in that fixed order.
 */
package com.we.weshare.promotion.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetPromotionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPromotionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("credits", "duration",
      "startDate", "expiryDate")

  /**
   * Built from a parameterized List<PromotionCreditResponse> type, so each array element is
   * decoded by the adapter Moshi supplies for PromotionCreditResponse.
   */
  private val listOfPromotionCreditResponseAdapter:
      JsonAdapter<List<PromotionCreditResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PromotionCreditResponse::class.java), emptySet(), "credits")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "duration")

  /**
   * This one string adapter serves both startDate and expiryDate.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "startDate")

  override fun fromJson(reader: JsonReader): GetPromotionResponse {
    reader.beginObject()
    var credits: List<PromotionCreditResponse>? = null
    var duration: Long? = null
    var startDate: String? = null
    var expiryDate: String? = null
    while (reader.hasNext()) {
      // For example, with {"expiryDate":"b","duration":30,...} expiryDate maps to 3 and duration
      // to 1. Order in the payload does not matter, because each value lands in its own local.
      when (reader.selectName(options)) {
        0 -> credits = listOfPromotionCreditResponseAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("credits", "credits", reader)
        1 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
            "duration", reader)
        2 -> startDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("startDate", "startDate", reader)
        3 -> expiryDate = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("expiryDate", "expiryDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before the checks, so a missing key is reported only
    // after the whole object has been read.
    reader.endObject()
    return GetPromotionResponse(
        credits = credits ?: throw Util.missingProperty("credits", "credits", reader),
        duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        expiryDate = expiryDate ?: throw Util.missingProperty("expiryDate", "expiryDate", reader)
    )
  }

  /**
   * Writing requires a non-null value; a null GetPromotionResponse throws NullPointerException
   * rather than emitting JSON null.
   */
  override fun toJson(writer: JsonWriter, value: GetPromotionResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("credits")
    listOfPromotionCreditResponseAdapter.toJson(writer, value.credits)
    writer.name("duration")
    longAdapter.toJson(writer, value.duration)
    writer.name("startDate")
    stringAdapter.toJson(writer, value.startDate)
    writer.name("expiryDate")
    stringAdapter.toJson(writer, value.expiryDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetPromotionResponse").append(')') }
}
