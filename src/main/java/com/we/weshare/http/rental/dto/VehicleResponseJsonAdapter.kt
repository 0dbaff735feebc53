/*
 * Converts between JSON objects and VehicleResponse values with Moshi, matching the sixteen keys
 * in options by index. fromJson reads keys in any order into nullable locals and hands each value
 * to a per-type adapter. It also records in a bit mask which of the six optional properties
 * (indexes 10 to 15) appeared. When all six were present it calls the primary constructor;
 * otherwise it looks up, caches and invokes the defaults-aware constructor through reflection.
 * toJson writes all sixteen properties back in the fixed options order.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VehicleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VehicleResponse>() {
  /**
   * The position of each name is the index selectName returns in fromJson, and indexes 10 to 15
   * also serve as bit positions in the mask, so reordering or inserting names shifts both the when
   * branches and the bit arithmetic.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "plate", "location", "autonomyLevel", "autonomyRange", "iconBaseUrl", "pricing", "cityId",
      "serviceId", "modelName", "tripReward", "promotion", "isCharging", "updatedAt",
      "isImmobilized", "isConnected")

  /**
   * One String adapter serves every non-null string property (id, plate, iconBaseUrl, cityId,
   * serviceId, modelName), and each of them rejects a JSON null through unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val locationResponseAdapter: JsonAdapter<LocationResponse> =
      moshi.adapter(LocationResponse::class.java, emptySet(), "location")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "autonomyLevel")

  private val pricingSetResponseAdapter: JsonAdapter<PricingSetResponse> =
      moshi.adapter(PricingSetResponse::class.java, emptySet(), "pricing")

  private val nullableTripRewardResponseAdapter: JsonAdapter<TripRewardResponse?> =
      moshi.adapter(TripRewardResponse::class.java, emptySet(), "tripReward")

  private val nullablePromotionResponseAdapter: JsonAdapter<PromotionResponse?> =
      moshi.adapter(PromotionResponse::class.java, emptySet(), "promotion")

  /**
   * javaObjectType asks for the boxed Boolean adapter, so a JSON null for isCharging is accepted
   * and stored, unlike with the primitive booleanAdapter below.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCharging")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "updatedAt")

  /**
   * Used for isImmobilized and isConnected, which are non-null but have defaults, so a JSON null
   * is an error while an absent key is not.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isImmobilized")

  @Volatile
  private var constructorRef: Constructor<VehicleResponse>? = null

  /**
   * Throws unexpectedNull when a non-null property holds JSON null, and missingProperty when one
   * of the ten properties without defaults never appears; a key repeated in the object overwrites
   * the earlier value.
   */
  override fun fromJson(reader: JsonReader): VehicleResponse {
    reader.beginObject()

    // One bit per defaulted property; a cleared bit means the property was read.
    var mask0 = -1
    var id: String? = null
    var plate: String? = null
    var location: LocationResponse? = null
    var autonomyLevel: Int? = null
    var autonomyRange: Int? = null
    var iconBaseUrl: String? = null
    var pricing: PricingSetResponse? = null
    var cityId: String? = null
    var serviceId: String? = null
    var modelName: String? = null
    var tripReward: TripRewardResponse? = null
    var promotion: PromotionResponse? = null
    var isCharging: Boolean? = null
    var updatedAt: String? = null
    // Starting at false gives the reflective call a non-null value for the two primitive boolean
    // parameters when the keys are absent; the constructor then ignores that value because the
    // property's bit is still set.
    var isImmobilized: Boolean? = false
    var isConnected: Boolean? = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> plate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plate", "plate",
            reader)
        2 -> location = locationResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "location", "location", reader)

        3 -> autonomyLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "autonomyLevel", "autonomyLevel", reader)
        4 -> autonomyRange = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "autonomyRange", "autonomyRange", reader)
        5 -> iconBaseUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "iconBaseUrl", "iconBaseUrl", reader)

        6 -> pricing = pricingSetResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "pricing", "pricing", reader)

        7 -> cityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId",
            "cityId", reader)

        8 -> serviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId",
            "serviceId", reader)

        9 -> modelName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("modelName",
            "modelName", reader)

        // Trace: reading only tripReward turns mask0 from -1 (all bits set) into 0xfffffbff, with
        // bit 10 cleared; the promotion branch then clears bit 11, and so on for indexes 10 to 15.
        // A JSON null still clears the bit, so an explicit null overrides the default.
        10 -> {
          tripReward = nullableTripRewardResponseAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          promotion = nullablePromotionResponseAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          isCharging = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          updatedAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          isImmobilized = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isImmobilized", "isImmobilized", reader)
          mask0 = mask0 and (1 shl 14).inv()
        }

        15 -> {
          isConnected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isConnected",
              "isConnected", reader)
          mask0 = mask0 and (1 shl 15).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffff03ff is -1 with bits 10 to 15 cleared, so it equals mask0 only when each of indexes 10
    // to 15 was read at least once; bits 0 to 9 are never touched and stay set in both.
    if (mask0 == 0xffff03ff.toInt()) {
      // Every defaulted property was read, so the primary constructor can be called directly.
      return VehicleResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        plate = plate ?: throw Util.missingProperty("plate", "plate", reader),
        location = location ?: throw Util.missingProperty("location", "location", reader),
        autonomyLevel = autonomyLevel ?: throw Util.missingProperty("autonomyLevel",
            "autonomyLevel", reader),
        autonomyRange = autonomyRange ?: throw Util.missingProperty("autonomyRange",
            "autonomyRange", reader),
        iconBaseUrl = iconBaseUrl ?: throw Util.missingProperty("iconBaseUrl", "iconBaseUrl",
            reader),
        pricing = pricing ?: throw Util.missingProperty("pricing", "pricing", reader),
        cityId = cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
        serviceId = serviceId ?: throw Util.missingProperty("serviceId", "serviceId", reader),
        modelName = modelName ?: throw Util.missingProperty("modelName", "modelName", reader),
        tripReward = tripReward,
        promotion = promotion,
        isCharging = isCharging,
        updatedAt = updatedAt,
        isImmobilized = isImmobilized!!,
        isConnected = isConnected!!
      )
    } else {
      // Some defaulted properties are missing: the synthetic constructor applies their defaults.
      val localConstructor: Constructor<VehicleResponse> = this.constructorRef
          ?: VehicleResponse::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, LocationResponse::class.java, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, PricingSetResponse::class.java,
          String::class.java, String::class.java, String::class.java,
          TripRewardResponse::class.java, PromotionResponse::class.java,
          Boolean::class.javaObjectType, String::class.java, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the parameter list given to getDeclaredConstructor: the sixteen values,
      // then mask0, whose bits still set for defaulted properties make the constructor use their
      // defaults, then null for the marker. A missing required property still fails with
      // missingProperty before the constructor is invoked.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        plate ?: throw Util.missingProperty("plate", "plate", reader),
        location ?: throw Util.missingProperty("location", "location", reader),
        autonomyLevel ?: throw Util.missingProperty("autonomyLevel", "autonomyLevel", reader),
        autonomyRange ?: throw Util.missingProperty("autonomyRange", "autonomyRange", reader),
        iconBaseUrl ?: throw Util.missingProperty("iconBaseUrl", "iconBaseUrl", reader),
        pricing ?: throw Util.missingProperty("pricing", "pricing", reader),
        cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
        serviceId ?: throw Util.missingProperty("serviceId", "serviceId", reader),
        modelName ?: throw Util.missingProperty("modelName", "modelName", reader),
        tripReward,
        promotion,
        isCharging,
        updatedAt,
        isImmobilized,
        isConnected,
        mask0,
        /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * A null value is rejected rather than written as JSON null, and wrapping the adapter with
   * nullSafe() handles that case; otherwise each call writes every property, in the same order as
   * options.
   */
  override fun toJson(writer: JsonWriter, value: VehicleResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)

    writer.name("plate")
    stringAdapter.toJson(writer, value.plate)

    writer.name("location")
    locationResponseAdapter.toJson(writer, value.location)

    writer.name("autonomyLevel")
    intAdapter.toJson(writer, value.autonomyLevel)

    writer.name("autonomyRange")
    intAdapter.toJson(writer, value.autonomyRange)

    writer.name("iconBaseUrl")
    stringAdapter.toJson(writer, value.iconBaseUrl)

    writer.name("pricing")
    pricingSetResponseAdapter.toJson(writer, value.pricing)

    writer.name("cityId")
    stringAdapter.toJson(writer, value.cityId)

    writer.name("serviceId")
    stringAdapter.toJson(writer, value.serviceId)

    writer.name("modelName")
    stringAdapter.toJson(writer, value.modelName)

    // Nullable properties go through the nullable adapters, so a null value reaches the writer as
    // a null; whether it is emitted or dropped depends on the writer's null-serialization setting.
    writer.name("tripReward")
    nullableTripRewardResponseAdapter.toJson(writer, value.tripReward)

    writer.name("promotion")
    nullablePromotionResponseAdapter.toJson(writer, value.promotion)

    writer.name("isCharging")
    nullableBooleanAdapter.toJson(writer, value.isCharging)

    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value.updatedAt)

    writer.name("isImmobilized")
    booleanAdapter.toJson(writer, value.isImmobilized)

    writer.name("isConnected")
    booleanAdapter.toJson(writer, value.isConnected)

    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VehicleResponse)"
}
