/*
 * Maps SpecialZoneResponse to and from a JSON object with seven required fields, using String,
 * primitive Float and Double, and LocationResponse adapters from Moshi. fromJson collects values
 * into nullable locals in any key order. It throws on an explicit null as soon as that null is
 * read, and throws after the object ends for any field that never appeared. toJson writes the
 * fields back in declaration order.
 */
package com.we.weshare.http.rental.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.util.Objects

class SpecialZoneResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SpecialZoneResponse>() {
    /**
     * The index of each name here is the branch number in fromJson, so the two must stay in the
     * same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "radius",
            "midpoint", "name", "parkingName", "fee", "currency")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Looked up by the primitive float type, while fromJson still stores its result in a nullable
     * Float so that absence can be told apart.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "radius")

    private val locationResponseAdapter: JsonAdapter<LocationResponse> =
        moshi.adapter(LocationResponse::class.java, emptySet(), "midpoint")

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "fee")

    override fun toString(): String = "GeneratedJsonAdapter(SpecialZoneResponse)"

    override fun fromJson(reader: JsonReader): SpecialZoneResponse {
        // Nullable locals separate a field set to a real value from one never seen: radius 0 in
        // the JSON gives 0f, while a missing radius key throws a missing-property error.
        var radius: Float? = null
        var fee: Double? = null
        var id: String? = null
        var midpoint: LocationResponse? = null
        var name: String? = null
        var parkingName: String? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, and a JSON null throws with the
                    // field name in the message.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    radius = floatAdapter.fromJson(reader)
                    if (radius == null) {
                        throw Util.unexpectedNull("radius", "radius", reader)
                    }
                }
                2 -> {
                    // The LocationResponse adapter reads the nested midpoint object completely,
                    // leaving the reader at the next key.
                    midpoint = locationResponseAdapter.fromJson(reader)
                    if (midpoint == null) {
                        throw Util.unexpectedNull("midpoint", "midpoint", reader)
                    }
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                4 -> {
                    parkingName = stringAdapter.fromJson(reader)
                    if (parkingName == null) {
                        throw Util.unexpectedNull("parkingName", "parkingName", reader)
                    }
                }
                5 -> {
                    fee = doubleAdapter.fromJson(reader)
                    if (fee == null) {
                        throw Util.unexpectedNull("fee", "fee", reader)
                    }
                }
                6 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // unknown keys do not disturb parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required and none has a default, so no mask or reflective constructor is
        // needed and the primary constructor is called directly.
        return SpecialZoneResponse(id = id ?: throw Util.missingProperty("id", "id", reader),
                radius = radius ?: throw Util.missingProperty("radius", "radius", reader),
                midpoint = midpoint ?: throw Util.missingProperty("midpoint", "midpoint", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                parkingName = parkingName ?: throw Util.missingProperty("parkingName", "parkingName",
                        reader),
                fee = fee ?: throw Util.missingProperty("fee", "fee", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader))
    }

    override fun toJson(writer: JsonWriter, value: SpecialZoneResponse?) {
        // A null argument throws NullPointerException with this message instead of writing JSON
        // null.
        val value_ = Objects.requireNonNull<SpecialZoneResponse>(value,
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("radius")
        floatAdapter.toJson(writer, value_.radius)
        writer.name("midpoint")
        locationResponseAdapter.toJson(writer, value_.midpoint)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("parkingName")
        stringAdapter.toJson(writer, value_.parkingName)
        writer.name("fee")
        doubleAdapter.toJson(writer, value_.fee)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }
}
