/*
 * Reads and writes ExtraFeesResponse as a JSON object with one optional key, "parkingFee".
 * fromJson records in a bit mask whether that key appeared. It then builds the object directly, or
 * through the class's defaults constructor, which it looks up by reflection once and caches.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExtraFeesResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ExtraFeesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("parkingFee")

  private val nullableParkingFeeResponseAdapter: JsonAdapter<ParkingFeeResponse?> =
      moshi.adapter(ParkingFeeResponse::class.java, emptySet(), "parkingFee")

  @Volatile
  private var constructorRef: Constructor<ExtraFeesResponse>? = null

  override fun fromJson(reader: JsonReader): ExtraFeesResponse {
    var parkingFee: ParkingFeeResponse? = null
    // A set bit 0 means parkingFee was not read and its default should apply; -1 starts with every
    // bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          parkingFee = nullableParkingFeeResponseAdapter.fromJson(reader)
          // Bit 0 is cleared even when the value is JSON null, so an explicit null counts as
          // present.
          mask0 = mask0 and (0x1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // 0xfffffffe is -1 with only bit 0 cleared, which means the key was present.
    if (mask0 == 0xfffffffe.toInt()) {
       // All parameters with defaults are set, invoke the constructor directly
       return ExtraFeesResponse(
          parkingFee = parkingFee
      )
    } else {
       // Reflectively invoke the synthetic defaults constructor
       val localConstructor: Constructor<ExtraFeesResponse> = this.constructorRef ?:
          ExtraFeesResponse::class.java.getDeclaredConstructor(ParkingFeeResponse::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          parkingFee,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ExtraFeesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("parkingFee")
    nullableParkingFeeResponseAdapter.toJson(writer, value.parkingFee)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ExtraFeesResponse)"
}
