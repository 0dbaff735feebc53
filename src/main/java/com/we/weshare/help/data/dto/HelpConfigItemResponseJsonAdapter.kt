/*
 * Converts HelpConfigItemResponse to and from JSON, handing each value to an adapter obtained from
 * the Moshi instance. fromJson reads the keys in any order into local variables, skips keys it
 * does not know, and then builds the instance, failing if a required key never appeared. toJson
 * writes all four names, always in the same order.
 */
package com.we.weshare.help.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HelpConfigItemResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HelpConfigItemResponse>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering this list
   * would send values into the wrong fields.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "tracking", "url", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableContextualHintActionResponseAdapter: JsonAdapter<ContextualHintActionResponse?> =
      moshi.adapter(ContextualHintActionResponse::class.java, emptySet(), "action")

  override fun toString(): String = "GeneratedJsonAdapter(HelpConfigItemResponse)"

  override fun fromJson(reader: JsonReader): HelpConfigItemResponse {
    var title: String? = null
    var tracking: String? = null
    var url: String? = null
    var action: ContextualHintActionResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          // This rejects an explicit JSON null for title; a key that is absent altogether is
          // caught only after the loop.
          if (title == null) {
            throw Util.unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          tracking = stringAdapter.fromJson(reader)
          if (tracking == null) {
            throw Util.unexpectedNull("tracking", "tracking", reader)
          }
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          // Decoding follows the enum's @Json names, so "report_damage" becomes REPORT_DAMAGE.
          action = nullableContextualHintActionResponseAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The required-field check happens here: {"title":"Help","url":null} gets through the loop but
    // throws missingProperty for tracking.
    return HelpConfigItemResponse(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
        url = url,
        action = action
    )
  }

  override fun toJson(writer: JsonWriter, value: HelpConfigItemResponse?) {
    // Only a non-null value can be written; callers that need null must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("tracking")
    stringAdapter.toJson(writer, value.tracking)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("action")
    nullableContextualHintActionResponseAdapter.toJson(writer, value.action)
    writer.endObject()
  }
}
