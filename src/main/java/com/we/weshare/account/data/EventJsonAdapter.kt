/*
 * Converts Event to and from a JSON object with the keys date and eventType, passing each value to
 * an adapter obtained from Moshi. Reading accepts the keys in any order and skips unknown keys. A
 * null value or a missing key throws an exception. Writing always emits both keys, date first.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventJsonAdapter(moshi: Moshi) : JsonAdapter<Event>() {

    /**
     * selectName returns a key's index in this list, so the when branches 0 and 1 in fromJson
     * depend on this order.
     */
    private val options = JsonReader.Options.of("date", "eventType")

    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "date")

    private val eventTypeAdapter = moshi.adapter<EventType>(EventType::class.java,
        emptySet(), "eventType")

    override fun fromJson(reader: JsonReader): Event {
        reader.beginObject()

        var date: String? = null
        var eventType: EventType? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> date = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
                1 -> eventType =
                    eventTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType",
                        "eventType",
                        reader)
                -1 -> {
                    // The value -1 means a name not in options. Skipping both the name and its
                    // value keeps the reader lined up on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Event(date ?: throw Util.missingProperty("date", "date", reader),
            eventType ?: throw Util.missingProperty("eventType", "eventType", reader))
    }

    override fun toJson(writer: JsonWriter, value: Event?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        stringAdapter.toJson(writer, value.date)
        writer.name("eventType")
        eventTypeAdapter.toJson(writer, value.eventType)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Event)"
    }
}
