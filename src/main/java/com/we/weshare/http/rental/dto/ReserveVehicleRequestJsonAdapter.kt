/*
 * Converts ReserveVehicleRequest to and from a JSON object, handing every field to a String
 * adapter from Moshi. fromJson reads keys in any order into nullable locals and records in a bit
 * mask whether the defaulted profileId appeared. It then builds the object through either the
 * primary constructor or the default-argument constructor, which is found by reflection and cached
 * in constructorRef. toJson writes all six fields in declaration order.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.util.Objects

class ReserveVehicleRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ReserveVehicleRequest>() {
    /**
     * The position of each name is the index selectName returns, and the when branches in fromJson
     * match on that index, so both lists must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "vehicleId", "cityId", "serviceId", "profileId", "pricingId",
            "pricingPackageId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "vehicleId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "profileId")

    @Volatile
    private var constructorRef: Constructor<ReserveVehicleRequest>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReserveVehicleRequest)"

    override fun fromJson(reader: JsonReader): ReserveVehicleRequest {
        var profileId: String? = null

        var pricingPackageId: String? = null
        // Starts with all bits set, meaning every defaulted parameter is missing; bit 3 stands for
        // profileId, the fourth parameter and the only one with a default.
        var mask1 = -1
        reader.beginObject()
        var vehicleId: String? = null
        var cityId: String? = null
        var serviceId: String? = null
        var pricingId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required field fails here at once; a repeated key just
                    // overwrites the earlier value.
                    vehicleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId",
                            "vehicleId", reader)
                }
                1 -> {
                    cityId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityId",
                            "cityId", reader)
                }
                2 -> {
                    serviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId",
                            "serviceId", reader)
                }
                3 -> {
                    profileId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 3: -1 and 0xfffffff7 gives -9, marking profileId as supplied even
                    // when its value was null.
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                4 -> {
                    pricingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pricingId",
                            "pricingId", reader)
                }
                5 -> {
                    pricingPackageId = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when profileId was read, so every argument is known and the plain constructor
        // is enough; without profileId the mask stays -1 and the reflective path runs.
        if (mask1 == 0xfffffff7.toInt()) {
            return ReserveVehicleRequest(
                    vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
                    cityId = cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
                    serviceId = serviceId ?: throw Util.missingProperty("serviceId", "serviceId", reader),
                    profileId = profileId,
                    pricingId = pricingId ?: throw Util.missingProperty("pricingId", "pricingId", reader),
                    pricingPackageId = pricingPackageId
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                localConstructor =
                    ReserveVehicleRequest::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Mask -1 tells this constructor to substitute the declared default for profileId; the
            // trailing null fills the marker parameter, and missing required fields still throw.
            return localConstructor.newInstance(
                    vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
                    cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
                    serviceId ?: throw Util.missingProperty("serviceId", "serviceId", reader),
                    profileId,
                    pricingId ?: throw Util.missingProperty("pricingId", "pricingId", reader),
                    pricingPackageId,
                    mask1,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReserveVehicleRequest?) {
        // A null value throws NullPointerException with this message; wrapping the adapter with
        // nullSafe() handles nulls instead.
        val value_ = Objects.requireNonNull<ReserveVehicleRequest>(value,
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("vehicleId")
        stringAdapter.toJson(writer, value_.vehicleId)
        writer.name("cityId")
        stringAdapter.toJson(writer, value_.cityId)
        writer.name("serviceId")
        stringAdapter.toJson(writer, value_.serviceId)
        writer.name("profileId")
        // A null profileId goes through nullValue, so whether the key appears depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.profileId)
        writer.name("pricingId")
        stringAdapter.toJson(writer, value_.pricingId)
        writer.name("pricingPackageId")
        nullableStringAdapter.toJson(writer, value_.pricingPackageId)
        writer.endObject()
    }
}
