/*
 * Reads and writes PricingResponse as a JSON object. fromJson walks the names once, matching each
 * against options by index and storing its value in a local, and only after endObject checks the
 * required fields and builds the object. toJson writes all six names in a fixed order through the
 * same per-type adapters kept as fields.
 */
package com.we.weshare.http.rental.dto

import java.util.Objects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PricingResponseJsonAdapter(moshi: Moshi): JsonAdapter<PricingResponse>() {

    /**
     * These indexes drive the when branches in fromJson, 0 for basicFee through 5 for mileage, so
     * the list and the branches must change together.
     */
    private val options = JsonReader.Options.of("basicFee", "currency", "perDay", "perMinute", "perMinuteStopOver", "mileage")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "basicFee")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "currency")

    /**
     * Boxed Double, unlike the primitive doubleAdapter, so perDay can come back as null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "perDay")


    private val nullableMileageResponseAdapter: JsonAdapter<MileageResponse?> = moshi.adapter(MileageResponse::class.java, emptySet(), "mileage")


    override fun fromJson(reader: JsonReader): PricingResponse? {
        reader.beginObject()
        // Locals start null so absent keys show up after the loop; a repeated key keeps its last
        // value.
        var basicFee: Double? = null
        var currency: String? = null
        var perDay: Double? = null
        var perMinute: Double? = null
        var perMinuteStopOver: Double? = null
        var mileage: MileageResponse? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
                // A null from the adapter fails at once, naming both the property and the JSON
                // key.
                0 -> basicFee = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "basicFee", "basicFee", reader)
                1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "currency", "currency", reader)
                // A missing perDay and an explicit null both end as null.
                2 -> perDay = nullableDoubleAdapter.fromJson(reader)
                3 -> perMinute = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "perMinute", "perMinute", reader)
                4 -> perMinuteStopOver = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "perMinuteStopOver", "perMinuteStopOver", reader)
                5 -> mileage = nullableMileageResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required values still null here were never read, e.g.
        // {"currency":"EUR","perMinute":0.2,"perMinuteStopOver":0.1} fails with missingProperty
        // for basicFee.
        return PricingResponse( basicFee
            ?: throw Util.missingProperty("basicFee", "basicFee", reader),
            currency
                ?: throw Util.missingProperty("currency", "currency", reader),
            perDay,
            perMinute
                ?: throw Util.missingProperty("perMinute", "perMinute", reader),
            perMinuteStopOver
                ?: throw Util.missingProperty("perMinuteStopOver", "perMinuteStopOver", reader),
        mileage = mileage
        )
    }

    override fun toJson(writer: JsonWriter,value_: PricingResponse?) {
        // Fails before anything is written, so the writer is never left inside a half-written
        // object.
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        val value_ = value_!!
        writer.beginObject()
        writer.name("basicFee")
        doubleAdapter.toJson(writer, value_.basicFee)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("perDay")
        // Null values still get their names passed; whether they appear in the output depends on
        // the writer's serializeNulls setting.
        nullableDoubleAdapter.toJson(writer, value_.perDay)
        writer.name("perMinute")
        doubleAdapter.toJson(writer, value_.perMinute)
        writer.name("perMinuteStopOver")
        doubleAdapter.toJson(writer, value_.perMinuteStopOver)
        writer.name("mileage")
        nullableMileageResponseAdapter.toJson(writer, value_.mileage)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PricingResponse)"
    }
}
