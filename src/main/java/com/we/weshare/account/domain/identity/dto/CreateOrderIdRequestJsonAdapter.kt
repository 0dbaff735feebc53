/*
 * Reads and writes CreateOrderIdRequest as a JSON object with the keys type and
 * driversLicenseType. fromJson collects both keys in any order, skips others and requires only
 * type. toJson always writes both names and hands each value to the adapter Moshi supplies for its
 * type.
 */
package com.we.weshare.account.domain.identity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.we.weshare.core.model.DriversLicenseType

class CreateOrderIdRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateOrderIdRequest>() {
  /**
   * For selectName, index 0 is type and 1 is driversLicenseType; unknown keys give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "driversLicenseType")

  private val orderIdTypeAdapter: JsonAdapter<OrderIdType> = moshi.adapter(OrderIdType::class.java,
      emptySet(), "type")

  private val nullableDriversLicenseTypeAdapter: JsonAdapter<DriversLicenseType?> =
      moshi.adapter(DriversLicenseType::class.java, emptySet(), "driversLicenseType")

  override fun fromJson(reader: JsonReader): CreateOrderIdRequest {
    var type: OrderIdType? = null
    var driversLicenseType: DriversLicenseType? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for type fails here, before the object is built.
        0 -> type = orderIdTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // There is no null check, so an explicit null and an absent key both leave
        // driversLicenseType null.
        1 -> driversLicenseType = nullableDriversLicenseTypeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"driversLicenseType":null} has no type, so this throws missingProperty.
    return CreateOrderIdRequest(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        driversLicenseType = driversLicenseType
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateOrderIdRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    orderIdTypeAdapter.toJson(writer, value.type)
    writer.name("driversLicenseType")
    nullableDriversLicenseTypeAdapter.toJson(writer, value.driversLicenseType)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateOrderIdRequest)"
}
