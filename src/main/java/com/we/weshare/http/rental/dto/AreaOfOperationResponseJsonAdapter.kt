/*
 * A Moshi adapter for AreaOfOperationResponse whose read path tracks which keys appeared, so
 * absent properties take their Kotlin defaults instead of explicit values. A bit mask starts with
 * every bit set, and each key that is read clears its bit. If both bits are cleared, the primary
 * constructor runs; otherwise a defaults constructor found by reflection is used and then cached.
 * Writing emits both keys through the two nested adapters.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

@Suppress("unused", "FunctionName", "DEPRECATION", "RedundantVisibilityModifier",
    "RedundantExplicitType", "LocalVariableName", "RemoveToStringInStringTemplate",
    "ArrayInDataClass", "ConvertToStringTemplate")
class AreaOfOperationResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AreaOfOperationResponse>() {
  /**
   * Index 0 is area and index 1 is forbidden, which matches the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("area", "forbidden")

  /**
   * Built from a parameterized type, so each list element is decoded as a LatLongResponse.
   */
  private val nullableListOfLatLongResponseAdapter: JsonAdapter<List<LatLongResponse>?> =
      (moshi.adapter<List<LatLongResponse>>(Types.newParameterizedType(MutableList::class.java, LatLongResponse::class.java), emptySet(), "area")) as JsonAdapter<List<LatLongResponse>?>
  /**
   * The boxed Boolean type lets a JSON null read as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      (moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "forbidden")) as JsonAdapter<Boolean?>

  override fun fromJson(reader: JsonReader): AreaOfOperationResponse {
    var area: List<LatLongResponse>? = null
    var forbidden: Boolean? = null
    // -1 sets every bit; bit 0 stands for area and bit 1 for forbidden, and a set bit means the
    // property was absent.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
          0 -> {
              area=nullableListOfLatLongResponseAdapter.fromJson(reader)
              // Clears bit 0, so -1 becomes 0xFFFFFFFE; masking through Long and converting back
              // keeps the 32-bit pattern.
              mask0 = ((mask0.toLong() and 0xFFFFFFFEL) and 0xFFFFFFFFL).toInt()
          }


          1 -> {
          forbidden = (nullableBooleanAdapter.fromJson(reader))
              // Clears bit 1; if area was also read, the mask is now 0xFFFFFFFC, which is -4.
              mask0 = ((mask0.toLong() and 0xFFFFFFFDL) and 0xFFFFFFFFL).toInt()
        }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
      }
    }

    reader.endObject()
    // All properties present: call the constructor directly, otherwise fall back to the one with defaults
    val result : AreaOfOperationResponse  = if (mask0 == 0xFFFFFFFC.toInt()) {
      AreaOfOperationResponse(
          area = area,forbidden = forbidden
      )
    } else {
      // The lookup asks for the two properties plus an Int mask and the marker type, the shape
      // Kotlin generates for constructors with default arguments; it runs once and the result is
      // stored.
      @Suppress("UNCHECKED_CAST")
      this.constructorRef ?:
          AreaOfOperationResponse::class.java.getDeclaredConstructor(MutableList::class.java,
              Boolean::class.javaObjectType,Int::class.javaPrimitiveType,Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
      }
      // The mask tells the constructor which properties to replace with defaults; the trailing
      // null fills the marker parameter.
      this.constructorRef!!.newInstance(area, forbidden, mask0, null)
    }

    return result
  }

  override fun toJson(writer: JsonWriter, value_: AreaOfOperationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("area")
    nullableListOfLatLongResponseAdapter.toJson(writer,value_.area)
    writer.name("forbidden")
    nullableBooleanAdapter.toJson(writer,value_.forbidden)
    writer.endObject()
  }

  override fun toString(): String {
    val result = "GeneratedJsonAdapter(" + "AreaOfOperationResponse" + ")"
    return result
  }

  @Volatile
  private var constructorRef: Constructor<AreaOfOperationResponse>? = null
}
