/*
 * Converts DriversLicense to and from a JSON object with two optional keys: state, read through
 * Moshi's RevalidationState adapter, and validUntil, read as a string. Reading tracks the keys
 * present in a two-bit mask. When both keys appear, the primary constructor is called; otherwise
 * the cached default-argument constructor fills in the missing ones. Writing emits state and then
 * validUntil.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DriversLicenseJsonAdapter(moshi: Moshi) : JsonAdapter<DriversLicense>() {
    /**
     * Index 0 maps to bit 0 and to the first constructor argument (state); index 1 maps to bit 1
     * and to validUntil.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state", "validUntil")

    private val nullableRevalidationStateAdapter: JsonAdapter<RevalidationState?> =
            moshi.adapter(RevalidationState::class.java, emptySet(), "state")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "validUntil")

    @Volatile
    private var constructorRef: Constructor<DriversLicense>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DriversLicense").append(')')
    }

    override fun fromJson(reader: JsonReader): DriversLicense {
        var state: RevalidationState? = null
        var validUntil: String? = null
        reader.beginObject()
        // A set bit means that field was absent. All bits start set.
        var mask0 = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    state = nullableRevalidationStateAdapter.fromJson(reader)
                    // An explicit null for state still counts as present and clears bit 0.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    validUntil = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the two low bits track fields, so 0xfffffffc means both keys were read. For
        // example, input with only validUntil leaves 0xfffffffe, with bit 0 still set.
        if (mask0 == 0xfffffffc.toInt()) {
            return DriversLicense(
                state = state,
                validUntil = validUntil
            )
        } else {
            // The synthetic constructor's parameters are state, validUntil, the int mask and a
            // marker. The mask bits choose which declared defaults replace the passed values, so
            // in the example state comes out null.
            val localConstructor: Constructor<DriversLicense> = this.constructorRef ?:
                DriversLicense::class.java.getDeclaredConstructor(RevalidationState::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                state,
                validUntil,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DriversLicense?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are written every time, in options order.
        writer.beginObject()
        writer.name("state")
        nullableRevalidationStateAdapter.toJson(writer, value.state)
        writer.name("validUntil")
        nullableStringAdapter.toJson(writer, value.validUntil)
        writer.endObject()
    }
}
