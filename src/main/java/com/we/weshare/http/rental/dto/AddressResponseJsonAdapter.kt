/*
 * A Moshi adapter that converts AddressResponse to and from a JSON object, with one
 * nullable-string adapter serving all four fields. Reading fills local variables by key index,
 * leaves absent or null keys as null and skips unknown keys, so any object, even an empty one,
 * yields an address. Writing emits all four keys in a fixed order, passing null values through the
 * same string adapter.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "FunctionName", "DEPRECATION", "RedundantVisibilityModifier",
    "RedundantExplicitType", "LocalVariableName", "RemoveToStringInStringTemplate",
    "ArrayInDataClass", "ConvertToStringTemplate")
class AddressResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AddressResponse>() {
  /**
   * The order here fixes the indices that selectName returns: 0 city, 1 country, 2 street, 3
   * zipCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("city", "country", "street", "zipCode")

  /**
   * The "city" argument only labels the adapter in error messages; the same instance reads and
   * writes all four fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "city")

  override fun fromJson(reader: JsonReader): AddressResponse {
    var city: String? = null
    var country: String? = null
    var street: String? = null
    var code: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          // A key that appears twice keeps its last value, since each read overwrites the
          // variable.
          0 -> city = nullableStringAdapter.fromJson(reader)
          1 -> country = nullableStringAdapter.fromJson(reader)
          2 -> street = nullableStringAdapter.fromJson(reader)
          3 -> code = nullableStringAdapter.fromJson(reader)
          -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
          }
      }
    }

    reader.endObject()
    // No required-field checks are needed: every property is nullable, so the constructor is
    // called directly.
    val result : AddressResponse  = AddressResponse(
        city = city,country = country,street = street,code = code
    )

    return result
  }

  override fun toJson(writer: JsonWriter, value_: AddressResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("city")
    nullableStringAdapter.toJson(writer,value_.city)
    writer.name("country")
    nullableStringAdapter.toJson(writer,value_.country)
    writer.name("street")
    nullableStringAdapter.toJson(writer,value_.street)
    // The code property is written back under "zipCode", so a read followed by a write keeps the
    // key.
    writer.name("zipCode")
    nullableStringAdapter.toJson(writer,value_.code)
    writer.endObject()
  }

  override fun toString(): String {
    val result = "GeneratedJsonAdapter(" + "AddressResponse" + ")"
    return result
  }
}
