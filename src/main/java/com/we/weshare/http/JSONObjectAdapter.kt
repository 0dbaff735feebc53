/*
 * Moshi adapter pair that turns a JSON object into an org.json JSONObject and writes a JSONObject
 * back as its own JSON text.
 */
package com.we.weshare.http

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONObject
import java.io.IOException

internal object JSONObjectAdapter {
  /**
   * The whole next value is read; arrays, strings, numbers and JSON null all yield null instead of
   * a JSONObject.
   */
  @FromJson
  @Throws(IOException::class)
  fun fromJson(reader: JsonReader): JSONObject? =
    (reader.readJsonValue() as? Map<String, Any?>)?.let { JSONObject(it) }

  @ToJson
  @Throws(IOException::class)
  fun toJson(writer: JsonWriter, obj: JSONObject?) {
    if (obj != null) {
      // Writes the object's JSON text into the output as a raw value
      val buffer = Buffer()
      buffer.writeUtf8(obj.toString())
      writer.value(buffer)
    }
  }
}
