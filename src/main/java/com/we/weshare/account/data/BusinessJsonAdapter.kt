/*
 * Converts Business to and from a JSON object keyed profileId, email, name and businessId, all
 * read and written through one Moshi string adapter. During parsing, each key seen clears its bit
 * in a mask. A full set of keys builds Business directly, while a partial set goes through the
 * default-argument constructor, which is found by reflection once and kept in constructorRef.
 * Serialisation writes every key in the same fixed order.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessJsonAdapter(moshi: Moshi) : JsonAdapter<Business>() {
    /**
     * The key order here sets the selectName index, the mask bit and the constructor argument
     * position. All three must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profileId", "email", "name",
        "businessId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "profileId")

    @Volatile
    private var constructorRef: Constructor<Business>? = null

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Business").append(')')
    }

    override fun fromJson(reader: JsonReader): Business {
        var profileId: String? = null
        var email: String? = null
        var name: String? = null
        var businessId: String? = null
        reader.beginObject()
        // A set bit marks a field still missing. Initially every bit is set.
        var mask0 = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    profileId = nullableStringAdapter.fromJson(reader)
                    // Even an explicit null clears the bit, so the field is treated as present
                    // with value null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    businessId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This matches only if all four keys were read. For example, input with just email yields
        // 0xfffffffd, leaving bits 0, 2 and 3 set.
        if (mask0 == 0xfffffff0.toInt()) {
            return Business(
                profileId = profileId,
                email = email,
                name = name,
                businessId = businessId
            )
        } else {
            // The default-argument constructor expects the four values, the int mask and a marker
            // argument passed as null. Each set mask bit makes it ignore the passed value and use
            // the declared default, so in the example profileId, name and businessId come out
            // null.
            val localConstructor: Constructor<Business> = this.constructorRef ?:
                Business::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                profileId,
                email,
                name,
                businessId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Business?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys are emitted in the same order as options, whatever their values.
        writer.beginObject()
        writer.name("profileId")
        nullableStringAdapter.toJson(writer, value.profileId)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("businessId")
        nullableStringAdapter.toJson(writer, value.businessId)
        writer.endObject()
    }
}
