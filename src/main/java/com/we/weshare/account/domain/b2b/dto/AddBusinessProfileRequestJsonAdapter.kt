/*
 * Reads and writes AddBusinessProfileRequest as a JSON object whose only known key is token.
 * Reading skips any other key and fails unless token holds a string.
 */
package com.we.weshare.account.domain.b2b.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddBusinessProfileRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddBusinessProfileRequest>() {
  /**
   * selectName returns the position of the matched name in this list, so 0 means token and -1
   * means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("token")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "token")

  override fun fromJson(reader: JsonReader): AddBusinessProfileRequest {
    var token: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here; if token appears twice, the later value wins.
        0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent token key throws here; for {"id":1} the loop skips id, then this fails.
    return AddBusinessProfileRequest(
        token = token ?: throw Util.missingProperty("token", "token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AddBusinessProfileRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value.token)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AddBusinessProfileRequest)"
}
