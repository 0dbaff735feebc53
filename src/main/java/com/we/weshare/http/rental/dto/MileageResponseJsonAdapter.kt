/*
 * Maps a JSON object with an integral "included" value and a numeric "perExtraUnit" into a
 * MileageResponse and back. It uses two delegates: an Int adapter for the first key and a Double
 * adapter for the second. Each key's index in options picks the delegate that reads it. Values
 * wait in nullable locals until endObject, so both keys must appear, in any order, while unknown
 * keys are skipped.
 */
package com.we.weshare.http.rental.dto

/**
 * Moshi adapter that reads and writes [MileageResponse] as a JSON object.
 */
class MileageResponseJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<MileageResponse>() {

    /**
     * "included" is index 0 and "perExtraUnit" is index 1. Reordering this list means swapping the
     * when branches.
     */
    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("included", "perExtraUnit")

    private val intAdapter: com.squareup.moshi.JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "included")

    private val doubleAdapter: com.squareup.moshi.JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "perExtraUnit")

    override fun toString(): String = "GeneratedJsonAdapter(MileageResponse)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MileageResponse {
        reader.beginObject()
        var included: Int? = null
        var perExtraUnit: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Moshi's nextInt accepts only values that an Int can represent exactly, so
                    // 100 passes while 1.5 fails with a JsonDataException.
                    included = intAdapter.fromJson(reader)
                    if (included == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("included", "included", reader)
                    }
                }
                1 -> {
                    // An integral JSON number such as 2 is accepted here and becomes 2.0.
                    perExtraUnit = doubleAdapter.fromJson(reader)
                    if (perExtraUnit == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("perExtraUnit", "perExtraUnit", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MileageResponse(
            included = included ?: throw com.squareup.moshi.internal.Util.missingProperty("included", "included", reader),
            perExtraUnit = perExtraUnit ?: throw com.squareup.moshi.internal.Util.missingProperty("perExtraUnit", "perExtraUnit", reader)
        )
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: MileageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("included")
        intAdapter.toJson(writer, value.included)
        writer.name("perExtraUnit")
        doubleAdapter.toJson(writer, value.perExtraUnit)
        writer.endObject()
    }
}
