/*
 * Reads and writes UserAddressDto as a six-key JSON object. Five fields are required, non-null
 * strings. region may be null or absent, and a bit mask tracks whether it was seen. That mask
 * chooses between the plain constructor and Kotlin's synthetic defaults constructor, which is
 * found by reflection and cached.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAddressDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserAddressDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("streetName", "houseNumber", "zipCode", "city", "region", "country")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "streetName")

    /**
     * Same String type as stringAdapter but nullable. It is used only for region, where null is
     * legal both when reading and when writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "region")

    /**
     * Holds the defaults constructor after its first reflective lookup. Because there is no lock,
     * concurrent first calls may each perform the lookup.
     */
    @Volatile private var constructorRef: Constructor<UserAddressDto>? = null

    override fun fromJson(reader: JsonReader): UserAddressDto {
        var streetName: String? = null
        var houseNumber: String? = null
        var zipCode: String? = null
        var city: String? = null
        var region: String? = null
        var country: String? = null
        reader.beginObject()
        // Bit 4 stands for region, the fifth constructor parameter, and a set bit tells the
        // defaults constructor to use that parameter's default. The mask starts with all bits set,
        // and only bit 4 is ever cleared.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> streetName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("streetName", "streetName", reader)
                1 -> houseNumber = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("houseNumber", "houseNumber", reader)
                2 -> zipCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("zipCode", "zipCode", reader)
                3 -> city = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("city", "city", reader)
                // Seeing the region key clears bit 4 even when its value is null: -1 and ~0x10
                // gives 0xFFFFFFEF.
                4 -> { region = nullableStringAdapter.fromJson(reader); mask = mask and 0x00000010.inv() }
                5 -> country = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("country", "country", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // 0xFFFFFFEF means region appeared in the JSON, so the plain constructor takes its value,
        // possibly null, directly. If region is absent, mask stays -1 and the else branch lets
        // Kotlin apply the default.
        return if (mask == 0xFFFFFFEF.toInt()) {
            UserAddressDto(
                streetName = streetName ?: throw Util.missingProperty("streetName", "streetName", reader),
                houseNumber = houseNumber ?: throw Util.missingProperty("houseNumber", "houseNumber", reader),
                zipCode = zipCode ?: throw Util.missingProperty("zipCode", "zipCode", reader),
                city = city ?: throw Util.missingProperty("city", "city", reader),
                region = region,
                country = country ?: throw Util.missingProperty("country", "country", reader)
            )
        } else {
            // The parameter list is the six properties, followed by the Int mask and Moshi's
            // marker type for the compiler-added defaults constructor.
            val ctor = constructorRef ?: UserAddressDto::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Required fields are checked on this branch too, so a missing streetName throws
            // missingProperty either way. The trailing null fills the marker parameter.
            ctor.newInstance(
                streetName ?: throw Util.missingProperty("streetName", "streetName", reader),
                houseNumber ?: throw Util.missingProperty("houseNumber", "houseNumber", reader),
                zipCode ?: throw Util.missingProperty("zipCode", "zipCode", reader),
                city ?: throw Util.missingProperty("city", "city", reader),
                region,
                country ?: throw Util.missingProperty("country", "country", reader),
                mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserAddressDto?) {
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("streetName"); stringAdapter.toJson(writer, v.streetName)
        writer.name("houseNumber"); stringAdapter.toJson(writer, v.houseNumber)
        writer.name("zipCode"); stringAdapter.toJson(writer, v.zipCode)
        writer.name("city"); stringAdapter.toJson(writer, v.city)
        // NULL-SAFE write
        writer.name("region"); nullableStringAdapter.toJson(writer, v.region)
        writer.name("country"); stringAdapter.toJson(writer, v.country)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserAddressDto)"
}
