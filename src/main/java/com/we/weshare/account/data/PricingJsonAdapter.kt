/*
 * Maps Pricing to and from a flat JSON object with one key per property. fromJson takes the keys
 * in whatever order they arrive and stores each in a nullable local. It builds Pricing only after
 * the object closes, so a key that never appears fails with missingProperty, while an explicit
 * null fails at once with unexpectedNull. toJson writes all six keys in declaration order. Both
 * directions share one double adapter for the five numeric fields and one string adapter for
 * currency.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PricingJsonAdapter(
    moshi: Moshi) : JsonAdapter<Pricing>() {

    /**
     * selectName returns the position in this list, so the branch numbers 0 to 5 in fromJson
     * follow this exact order. For example, the key perDay yields 4.
     */
    private val options = JsonReader.Options.of("basicFee",
        "currency",
        "perMinute",
        "perMinuteStopOver",
        "perDay",
        "planFee")

    /**
     * One adapter serves all five numeric fields, and it is requested for the primitive double
     * type.
     */
    private val doubleAdapter = moshi.adapter<Double>(java.lang.Double.TYPE,
        emptySet(),
        "basicFee")

    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(),
        "currency")

    override fun fromJson(reader: JsonReader): Pricing {
        reader.beginObject()

        var basicFee: Double? = null
        var currency: String? = null
        var perMinute: Double? = null
        var perMinuteStopOver: Double? = null
        var perDay: Double? = null
        var planFee: Double? = null

        // Loops until the object has no more names. If a key appears twice in the input, the later
        // value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> basicFee = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("basicFee",
                    "basicFee",
                    reader)
                1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                    "currency",
                    reader)
                2 -> perMinute = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("perMinute", "perMinute", reader)
                3 -> perMinuteStopOver = doubleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("perMinuteStopOver", "perMinuteStopOver", reader)
                4 -> perDay = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("perDay",
                    "perDay",
                    reader)
                5 -> planFee = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("planFee",
                    "planFee",
                    reader)
                -1 -> {
                    // The value -1 marks an unknown key. Both its name and its value are skipped
                    // so the next pass starts at a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property is required, and each still-null local throws missingProperty naming the
        // absent key. The checks run in declaration order, so when several keys are absent only
        // the first one is reported.
        return Pricing(basicFee ?: throw Util.missingProperty("basicFee", "basicFee", reader),
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            perMinute ?: throw Util.missingProperty("perMinute", "perMinute", reader),
            perMinuteStopOver ?: throw Util.missingProperty("perMinuteStopOver",
                "perMinuteStopOver",
                reader),
            perDay ?: throw Util.missingProperty("perDay", "perDay", reader),
            planFee ?: throw Util.missingProperty("planFee", "planFee", reader))
    }

    override fun toJson(writer: JsonWriter, value: Pricing?) {
        // Null is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("basicFee")
        // Each double is boxed so it can pass through the generic adapter.
        doubleAdapter.toJson(writer, java.lang.Double.valueOf(value.basicFee))
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.name("perMinute")
        doubleAdapter.toJson(writer, java.lang.Double.valueOf(value.perMinute))
        writer.name("perMinuteStopOver")
        doubleAdapter.toJson(writer, java.lang.Double.valueOf(value.perMinuteStopOver))
        writer.name("perDay")
        doubleAdapter.toJson(writer, java.lang.Double.valueOf(value.perDay))
        writer.name("planFee")
        doubleAdapter.toJson(writer, java.lang.Double.valueOf(value.planFee))
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Pricing)"
    }
}
