/*
 * Serializes BusinessDto as a JSON object with profileId, name, email and businessId, all read and
 * written through one nullable String adapter. fromJson tracks in a mask which keys it saw. It
 * uses the plain constructor when all four keys arrived, and otherwise the reflective defaults
 * constructor, which is cached in constructorRef after its first lookup. Unknown keys are skipped,
 * and values are never checked for null.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class BusinessDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BusinessDto>() {
    /**
     * Positions in this list are the indices selectName returns, and they match the mask bits:
     * index 0 clears bit 1, index 1 clears 2, index 2 clears 4 and index 3 clears 8.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "profileId", "name", "email", "businessId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(), "profileId")

    @Volatile
    private var constructorRef: Constructor<BusinessDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BusinessDto)"

    override fun fromJson(reader: JsonReader): BusinessDto {
        var profileId: String? = null
        var name: String? = null
        var email: String? = null
        var businessId: String? = null
        var localMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // profileId
                    profileId = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    // name
                    name = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    // email
                    email = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    // businessId
                    businessId = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName();
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -16 only after all four bits are cleared, so any missing key sends
        // parsing to the reflective path.
        if (localMask == -16) {
            return BusinessDto(
                profileId = profileId,
                name = name,
                email = email,
                businessId = businessId
            )
        } else {
            val localConstructor: Constructor<BusinessDto> =
                this.constructorRef ?:
                BusinessDto::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // For example, a body containing only name gives a mask of -1 & ~2 = -3. Bits 1, 4 and
            // 8 stay set, so profileId, email and businessId take their default null while name
            // keeps the parsed value.
            return localConstructor.newInstance(profileId, name, email, businessId, localMask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: BusinessDto?) {
        // A null top-level value is rejected, so callers that need null output must wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profileId")
        this.nullableStringAdapter.toJson(writer, value.profileId)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value.name)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value.email)
        writer.name("businessId")
        this.nullableStringAdapter.toJson(writer, value.businessId)
        writer.endObject()
    }
}
