/*
 * Converts DriversLicenseDto to and from JSON objects with the keys revalidationState and
 * validUntil, handing each value to an adapter obtained from the Moshi instance. fromJson walks
 * the object's names and keeps the last value seen for each key. It records in a bit mask whether
 * validUntil appeared, so a missing validUntil takes the class's own default while an explicit
 * null is passed on as null.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DriversLicenseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DriversLicenseDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "revalidationState",
        "validUntil",
    )
    private val revalidationStateDtoAdapter: JsonAdapter<RevalidationStateDto> =
        moshi.adapter(RevalidationStateDto::class.java, emptySet(), "revalidationState")
    @Volatile
    private var constructorRef: Constructor<DriversLicenseDto>? = null
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "validUntil")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DriversLicenseDto")
        append(')')
    }

    override fun fromJson(reader: JsonReader): DriversLicenseDto {
        var revalidationState: RevalidationStateDto? = null
        var validUntil: String? = null
        reader.beginObject()
        // All bits start set, and only bit 1 (validUntil) is ever cleared, so -1 after the loop
        // means validUntil never appeared.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> revalidationState = revalidationStateDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("revalidationState", "revalidationState", reader)
                1 -> {
                    validUntil = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so a validUntil of null
                    // yields null rather than the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffd is -3, every bit but bit 1 set, which means validUntil was read and the plain
        // constructor needs no defaults. A missing revalidationState fails on either path.
        return if (mask0 == 0xfffffffd.toInt()) {
            DriversLicenseDto(revalidationState ?:
                throw Util.missingProperty("revalidationState", "revalidationState", reader),
                validUntil)
        } else {
            val localConstructor: Constructor<DriversLicenseDto> = this.constructorRef ?:
                    DriversLicenseDto::class.java.getDeclaredConstructor(
                    RevalidationStateDto::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(revalidationState ?:
                    throw Util.missingProperty("revalidationState",
                    "revalidationState", reader), validUntil, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DriversLicenseDto?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("revalidationState")
        revalidationStateDtoAdapter.toJson(writer, value_.revalidationState)
        writer.name("validUntil")
        nullableStringAdapter.toJson(writer, value_.validUntil)
        writer.endObject()
    }
}
