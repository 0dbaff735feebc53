/*
 * Reads and writes DriversLicenseDto as a JSON object with the keys revalidationState and
 * validUntil. Parsing fills local variables in one pass and tracks in a bit mask whether
 * validUntil appeared. It then picks the plain constructor when validUntil was present, or the
 * defaults constructor when it was not, so an absent validUntil takes the class default. Writing
 * always emits both keys in a fixed order.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DriversLicenseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DriversLicenseDto>() {
    /**
     * The defaults constructor is looked up by reflection on first need and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<DriversLicenseDto>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("revalidationState",
            "validUntil")
    private val revalidationStateDtoAdapter: JsonAdapter<RevalidationStateDto> =
            moshi.adapter(RevalidationStateDto::class.java, emptySet(), "revalidationState")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "validUntil")

    override fun fromJson(reader: JsonReader): DriversLicenseDto {
        reader.beginObject()
        var revalidationState: RevalidationStateDto? = null
        var validUntil: String? = null
        // Bit 1 is cleared when "validUntil" was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    revalidationState = revalidationStateDtoAdapter.fromJson(reader)
                    if (revalidationState == null) {
                        throw Util.unexpectedNull("revalidationState", "revalidationState", reader)
                    }
                }
                1 -> {
                    validUntil = nullableStringAdapter.fromJson(reader)
                    // Worked example: starting from -1, clearing bit 1 gives -3, which equals
                    // 2.inv(), so any object containing validUntil, even as null, takes the direct
                    // constructor.
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // revalidationState has no default, so its bit is never cleared, and it must be present in
        // either branch.
        if (mask == 2.inv()) {
            return DriversLicenseDto(
                    revalidationState = revalidationState ?: throw Util.missingProperty("revalidationState", "revalidationState", reader),
                    validUntil = validUntil
            )
        }
        // Use the synthetic defaults constructor so missing properties get their default values
        val localConstructor: Constructor<DriversLicenseDto> = this.constructorRef
                ?: DriversLicenseDto::class.java.getDeclaredConstructor(
                        RevalidationStateDto::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // With mask -1, bit 1 stays set, so the constructor disregards the passed null validUntil
        // and applies the declared default; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
                revalidationState ?: throw Util.missingProperty("revalidationState", "revalidationState", reader),
                validUntil,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: DriversLicenseDto?) {
        requireNotNull(value) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("revalidationState")
        revalidationStateDtoAdapter.toJson(writer, value.revalidationState)
        writer.name("validUntil")
        // A null validUntil goes to the nullable adapter, which writes it as JSON null.
        nullableStringAdapter.toJson(writer, value.validUntil)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DriversLicenseDto)"
}
