/*
 * Converts Country to and from a JSON object with two required string keys, name and code. A null
 * value fails as soon as it is read, and a missing key fails once the object ends. Unknown keys
 * are skipped. Because neither field has a default, the primary constructor is always used and no
 * reflection is needed. Writing emits name and then code.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CountryJsonAdapter(moshi: Moshi) : JsonAdapter<Country>() {
    /**
     * Index 0 is name and index 1 is code, matching the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Country").append(')')
    }

    override fun fromJson(reader: JsonReader): Country {
        var name: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The string adapter returns null for JSON null, which is turned into an error
                    // that names the key. A repeated key keeps its last value.
                    name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    code = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("code", "code", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject. For example, {"name":"X"} parses
        // fully and then fails on code.
        return Country(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            code = code ?: throw Util.missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Country?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
