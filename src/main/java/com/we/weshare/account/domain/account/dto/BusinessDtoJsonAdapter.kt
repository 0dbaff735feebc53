/*
 * Converts BusinessDto to and from a JSON object with the keys profileId, name, email and
 * businessId. One adapter for nullable strings reads and writes all four keys. fromJson matches
 * each key by its index in a fixed options table. It records in a bit mask which fields appeared,
 * and that mask decides which constructor builds the result. The constructor that applies default
 * values is looked up by reflection once and kept in a volatile field shared by later calls.
 * toJson writes the four keys in a fixed order.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessDtoJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessDto>() {
    /**
     * The order of keys fixes the index selectName returns: 0 profileId, 1 name, 2 email, 3
     * businessId. The when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profileId", "name", "email",
            "businessId")

    /**
     * One nullable adapter serves all four fields because they share the type String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "profileId")

    /**
     * Volatile so that a constructor found on one thread is seen by the others. Two threads that
     * race both do the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BusinessDto>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"BusinessDto"})"
    }

    override fun fromJson(reader: JsonReader): BusinessDto {
        // Starts with all 32 bits set. Reading field i clears bit i, so low bits still set after
        // the loop mark fields missing from the JSON.
        var `result$iv` = -1
        reader.beginObject()
        var profileId: String? = null
        var name: String? = null
        var email: String? = null
        var businessId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    profileId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 even when the value is a JSON null, so an explicit null counts
                    // as present and is passed through as null.
                    `result$iv` = `result$iv` and 0xfffffffe.toInt()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    `result$iv` = `result$iv` and 0xfffffffd.toInt()
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    `result$iv` = `result$iv` and 0xfffffffb.toInt()
                }
                3 -> {
                    businessId = nullableStringAdapter.fromJson(reader)
                    `result$iv` = `result$iv` and 0xfffffff7.toInt()
                }
                -1 -> {
                    // For an unknown key both the name and its value are skipped, which leaves the
                    // reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With all four keys read, -1 with bits 0 to 3 cleared equals 0xfffffff0, and the plain
        // constructor is called without reflection.
        if (`result$iv` == 0xfffffff0.toInt()) {
            return BusinessDto(profileId, name, email, businessId)
        } else {
            // Reaching this branch means at least one key was absent. For example, if only email
            // arrived the mask is 0xfffffffb. Its set bits 0, 1 and 3 make the Kotlin
            // default-arguments constructor use the defaults for profileId, name and businessId.
            var localConstructor: Constructor<BusinessDto>? = this.constructorRef
            if (localConstructor == null) {
                // Kotlin's default-arguments constructor takes the four values in declaration
                // order, then an Int mask and a marker parameter. This lookup must match that
                // signature exactly.
                localConstructor = BusinessDto::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // Values for absent fields are still passed, but they are ignored wherever their bit
            // is set. The trailing null fills the marker parameter.
            return localConstructor
                    .newInstance(profileId, name, email, businessId, `result$iv`,
                            null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: BusinessDto?) {
        // Never writes a JSON null for the whole object. A null value fails here unless the
        // adapter has been wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("${"value_"} was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profileId")
        nullableStringAdapter.toJson(writer, value_.profileId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("businessId")
        nullableStringAdapter.toJson(writer, value_.businessId)
        writer.endObject()
    }
}
