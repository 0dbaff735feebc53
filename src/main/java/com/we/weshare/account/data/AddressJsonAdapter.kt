/*
 * Converts Address to and from a JSON object keyed postalCode, streetAddress, locality and
 * country, and one Moshi string adapter serves all four. fromJson records which keys appeared as
 * cleared bits in a mask. When all four appeared, it calls the primary constructor directly.
 * Otherwise it calls Address's synthetic default-argument constructor, which it finds by
 * reflection and caches in constructorRef. toJson writes the four keys in a fixed order.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AddressJsonAdapter(moshi: Moshi) : JsonAdapter<Address>() {
    /**
     * The index of each key here must match the mask bit cleared for it in fromJson and its
     * position in the constructor call. Reordering one means reordering all three.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("postalCode", "streetAddress",
        "locality", "country")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "postalCode")

    @Volatile
    private var constructorRef: Constructor<Address>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Address").append(')')
    }

    override fun fromJson(reader: JsonReader): Address {
        reader.beginObject()
        var postalCode: String? = null
        var streetAddress: String? = null
        var locality: String? = null
        var country: String? = null
        // Bit i set means field i was absent and should take its default. The mask starts with
        // every bit set, meaning every field is missing.
        var mask0 = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    postalCode = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null. Presence, not value,
                    // decides whether the default applies.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    streetAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    locality = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    country = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys and their values are consumed, so extra fields in the input do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four low bits are cleared only when every key appeared. For example, input holding
        // only postalCode and country leaves the mask at 0xfffffff6, so this check fails and the
        // else branch runs.
        if (mask0 == 0xfffffff0.toInt()) {
            return Address(
                postalCode = postalCode,
                streetAddress = streetAddress,
                locality = locality,
                country = country
            )
        } else {
            // The synthetic constructor takes the four values, then the mask, then a marker. In
            // the example above, bits 1 and 2 are set, so streetAddress and locality get their
            // defaults (null) instead of the values passed.
            val localConstructor: Constructor<Address> = this.constructorRef ?:
                Address::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                postalCode,
                streetAddress,
                locality,
                country,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Address?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in options order. How null values appear depends on the
        // writer's null handling.
        writer.beginObject()
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value.postalCode)
        writer.name("streetAddress")
        nullableStringAdapter.toJson(writer, value.streetAddress)
        writer.name("locality")
        nullableStringAdapter.toJson(writer, value.locality)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.endObject()
    }
}
