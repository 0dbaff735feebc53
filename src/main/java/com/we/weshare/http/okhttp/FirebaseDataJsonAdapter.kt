/*
 * A Moshi adapter that reads and writes FirebaseData, handing the payload to an adapter resolved
 * for the single type argument. Reading walks the object's keys, decodes "data" and skips every
 * other key; a null or missing "data" throws instead of building an object. Writing emits an
 * object with exactly one "data" key.
 */
package com.we.weshare.http.okhttp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

@Suppress("unused", "FunctionName", "DEPRECATION", "RedundantVisibilityModifier",
    "RedundantExplicitType", "LocalVariableName", "RemoveToStringInStringTemplate",
    "ArrayInDataClass", "ConvertToStringTemplate")
class FirebaseDataJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<FirebaseData<T>>() {
  init {
    // Moshi passes one Type per type parameter, and FirebaseData has only T, so any other count
    // fails at construction.
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Resolved once from types[0], so every read and write of the payload reuses this adapter.
     */
    private val tNullableAnyAdapter: JsonAdapter<T> =
        (moshi.adapter<T>(types[0], emptySet(), "data")) as JsonAdapter<T>

  override fun fromJson(reader: JsonReader): FirebaseData<T> {
    var tNullableAnyValue: T? = null
    // The flag, not the value, records that the key was seen, which separates a missing key from a
    // null one.
    var tNullableAnySet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            tNullableAnyValue = tNullableAnyAdapter.fromJson(reader)
            // A JSON null for "data" is rejected even though T itself is unconstrained, so the
            // wrapper never holds a null payload.
            if (tNullableAnyValue == null) {
                throw Util.unexpectedNull("data_", "data", reader)
            }
            tNullableAnySet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var result: FirebaseData<T>? = null
    // For example, {"other":1} never sets the flag and ends in the missing-property error.
    if (tNullableAnySet) {
        result = FirebaseData(tNullableAnyValue as T)
    }
    else {
        throw Util.missingProperty("data_", "data", reader)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: FirebaseData<T>?) {
    // Null values are only written after wrapping with nullSafe(); called directly like this, null
    // is an error.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    tNullableAnyAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String {
    val result = "GeneratedJsonAdapter(" + "FirebaseData" + ")"
    return result
  }
}
