/*
 * Converts HelpConfigResponse to and from JSON, using one shared list adapter for all seven
 * properties. While scanning, fromJson clears one bit in a mask for each key it reads. If all
 * seven keys were read, it calls the primary constructor. Otherwise it calls the Kotlin defaults
 * constructor, which it finds by reflection once and caches in constructorRef. toJson writes every
 * key in a fixed order.
 */
package com.we.weshare.help.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HelpConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HelpConfigResponse>() {
  /**
   * The indices 0 to 6 here line up with the when branches and with the mask bits 1 through 0x40
   * in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("reserved", "reservedCharging", "onGoing", "onGoingCharging", "stopOver",
          "stopOverCharging", "faq")

  /**
   * A single adapter serves every property because all of them have the type
   * List<HelpConfigItemResponse>?; the "reserved" name passed here only labels it.
   */
  private val nullableListOfHelpConfigItemResponseAdapter: JsonAdapter<List<HelpConfigItemResponse>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, HelpConfigItemResponse::class.java),
      emptySet(), "reserved")

  /**
   * This is volatile so that a constructor looked up on one thread is seen by others. If two
   * threads make their first call at the same time, each may run the same reflection lookup, and
   * either result works.
   */
  @Volatile
  private var constructorRef: Constructor<HelpConfigResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(HelpConfigResponse)"

  override fun fromJson(reader: JsonReader): HelpConfigResponse {
    // Bit n cleared means the n-th constructor parameter was read from the JSON.
    var mask0 = -1
    var reserved: List<HelpConfigItemResponse>? = null
    var reservedCharging: List<HelpConfigItemResponse>? = null
    var onGoing: List<HelpConfigItemResponse>? = null
    var onGoingCharging: List<HelpConfigItemResponse>? = null
    var stopOver: List<HelpConfigItemResponse>? = null
    var stopOverCharging: List<HelpConfigItemResponse>? = null
    var helpFaq: List<HelpConfigItemResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          reserved = nullableListOfHelpConfigItemResponseAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null counts as
          // present and the default is not applied.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          reservedCharging = nullableListOfHelpConfigItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          onGoing = nullableListOfHelpConfigItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          onGoingCharging = nullableListOfHelpConfigItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          stopOver = nullableListOfHelpConfigItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          stopOverCharging = nullableListOfHelpConfigItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          helpFaq = nullableListOfHelpConfigItemResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all seven low bits are cleared, -1 becomes 0xFFFFFF80, which is -128. A missing key
    // leaves its bit set: with no "faq" key only bits 0 to 5 are cleared, giving -64, so the else
    // branch runs.
    if (mask0 == -128) {
      // Every parameter was present, so the primary constructor can be called directly.
      return HelpConfigResponse(
          reserved = reserved,
          reservedCharging = reservedCharging,
          onGoing = onGoing,
          onGoingCharging = onGoingCharging,
          stopOver = stopOver,
          stopOverCharging = stopOverCharging,
          helpFaq = helpFaq
      )
    } else {
      // Missing parameters take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<HelpConfigResponse> = this.constructorRef
          ?: HelpConfigResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
              List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The defaults constructor takes the seven values, then the mask, in which each set bit
      // tells Kotlin to use that parameter's default, then a marker argument that is passed as
      // null.
      return localConstructor.newInstance(
          reserved,
          reservedCharging,
          onGoing,
          onGoingCharging,
          stopOver,
          stopOverCharging,
          helpFaq,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Writes the keys in declaration order and uses "faq" for helpFaq, matching the names fromJson
   * accepts.
   */
  override fun toJson(writer: JsonWriter, value: HelpConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reserved")
    nullableListOfHelpConfigItemResponseAdapter.toJson(writer, value.reserved)
    writer.name("reservedCharging")
    nullableListOfHelpConfigItemResponseAdapter.toJson(writer, value.reservedCharging)
    writer.name("onGoing")
    nullableListOfHelpConfigItemResponseAdapter.toJson(writer, value.onGoing)
    writer.name("onGoingCharging")
    nullableListOfHelpConfigItemResponseAdapter.toJson(writer, value.onGoingCharging)
    writer.name("stopOver")
    nullableListOfHelpConfigItemResponseAdapter.toJson(writer, value.stopOver)
    writer.name("stopOverCharging")
    nullableListOfHelpConfigItemResponseAdapter.toJson(writer, value.stopOverCharging)
    writer.name("faq")
    nullableListOfHelpConfigItemResponseAdapter.toJson(writer, value.helpFaq)
    writer.endObject()
  }
}
