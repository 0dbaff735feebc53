/*
 * Reads and writes EventResponse as a JSON object with the keys date and eventType. Parsing stores
 * each key in a nullable local and skips unknown keys. It builds the object only after the closing
 * brace, so key order in the input does not matter.
 */
package com.we.weshare.account.domain.subscription.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventResponse>() {
  /**
   * Order here fixes the indices that selectName returns: 0 is date, 1 is eventType, and -1 is any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("date", "eventType")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  private val eventTypeResponseAdapter: JsonAdapter<EventTypeResponse> =
      moshi.adapter(EventTypeResponse::class.java, emptySet(), "eventType")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("EventResponse").append(')') }

  override fun fromJson(reader: JsonReader): EventResponse {
    var date: String? = null
    var eventType: EventTypeResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while an absent key is caught after the loop;
        // both cases end in a JsonDataException.
        0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
            "date", reader)
        1 -> eventType = eventTypeResponseAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("eventType", "eventType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EventResponse(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        eventType = eventType ?: throw Util.missingProperty("eventType", "eventType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventResponse?) {
    // Null input must go through a nullSafe wrapper; this adapter writes only non-null values,
    // always with date before eventType.
    requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("date")
    stringAdapter.toJson(writer, value_.date)
    writer.name("eventType")
    eventTypeResponseAdapter.toJson(writer, value_.eventType)
    writer.endObject()
  }
}
