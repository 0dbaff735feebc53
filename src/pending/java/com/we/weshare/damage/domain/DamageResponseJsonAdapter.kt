/*
 * Converts DamageResponse to and from a JSON object with Moshi. Reading matches each key against a
 * fixed option list and decodes every known value with one shared string-list adapter. It skips
 * unknown keys and builds the response only once all seven lists are present. Writing emits the
 * seven keys in the same fixed order.
 */
package com.we.weshare.damage.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import o.cs5
import o.io5

class DamageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DamageResponse>() {
    /**
     * Key order here sets the index selectName returns: "front" gives 0, "driver" gives 2, and any
     * other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("front",
            "back",
            "driver",
            "passenger",
            "top",
            "interior",
            "other")

    /**
     * One adapter for List<String> is reused for all seven fields; "front" is only the field name
     * passed with the lookup.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(io5.e(List::class.java,
            String::class.java), emptySet(), "front")

    override fun fromJson(reader: JsonReader): DamageResponse {
        reader.beginObject()
        var front: List<String>? = null
        var back: List<String>? = null
        var driver: List<String>? = null
        var passenger: List<String>? = null
        var top: List<String>? = null
        var interior: List<String>? = null
        var other: List<String>? = null
        // A key that appears twice is decoded twice, and the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // An explicit JSON null for a list throws from cs5.k at once, rather than leaving
                // the field unset.
                0 -> front = listOfStringAdapter.fromJson(reader) ?: throw cs5.k("front",
                        "front",
                        reader)

                1 -> back = listOfStringAdapter.fromJson(reader) ?: throw cs5.k("back",
                        "back",
                        reader)

                2 -> driver = listOfStringAdapter.fromJson(reader) ?: throw cs5.k("driver",
                        "driver",
                        reader)

                3 -> passenger = listOfStringAdapter.fromJson(reader) ?: throw cs5.k("passenger",
                        "passenger",
                        reader)

                4 -> top = listOfStringAdapter.fromJson(reader) ?: throw cs5.k("top",
                        "top",
                        reader)

                5 -> interior = listOfStringAdapter.fromJson(reader) ?: throw cs5.k("interior",
                        "interior",
                        reader)

                6 -> other = listOfStringAdapter.fromJson(reader) ?: throw cs5.k("other",
                        "other",
                        reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName drops the key and skipValue drops its whole
                    // value, including nested arrays or objects, so {"extra":[1,2]} leaves the
                    // reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any list still null here means its key never appeared; for input lacking "top", the
        // first four checks pass and cs5.e is thrown for "top".
        return DamageResponse(
                front = front ?: throw cs5.e("front",
                        "front",
                        reader),
                back = back ?: throw cs5.e("back",
                        "back",
                        reader),
                driver = driver ?: throw cs5.e("driver",
                        "driver",
                        reader),
                passenger = passenger ?: throw cs5.e("passenger",
                        "passenger",
                        reader),
                top = top ?: throw cs5.e("top",
                        "top",
                        reader),
                interior = interior ?: throw cs5.e("interior",
                        "interior",
                        reader),
                other = other ?: throw cs5.e("other",
                        "other",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DamageResponse?) {
        // Null is rejected because this adapter writes only objects; a nullable value has to go
        // through nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("front")
        listOfStringAdapter.toJson(writer, value.front)
        writer.name("back")
        listOfStringAdapter.toJson(writer, value.back)
        writer.name("driver")
        listOfStringAdapter.toJson(writer, value.driver)
        writer.name("passenger")
        listOfStringAdapter.toJson(writer, value.passenger)
        writer.name("top")
        listOfStringAdapter.toJson(writer, value.top)
        writer.name("interior")
        listOfStringAdapter.toJson(writer, value.interior)
        writer.name("other")
        listOfStringAdapter.toJson(writer, value.other)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DamageResponse)"
}
