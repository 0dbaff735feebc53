/*
 * Reads and writes AddressDto as a JSON object whose four keys all map to nullable strings,
 * handled by one shared String adapter. fromJson records in a bit mask which keys appeared. When
 * all four are present it calls the normal constructor. Otherwise it calls the Kotlin defaults
 * constructor through reflection, so absent fields get their declared defaults. The reflected
 * constructor is looked up once and cached in a volatile field.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class AddressDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AddressDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "postalCode", "streetAddress", "locality",
            "country"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(), "postalCode"
        )

    @Volatile
    private var constructorRef: Constructor<AddressDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AddressDto)"

    override fun fromJson(reader: JsonReader): AddressDto {
        var postalCode: String? = null
        var streetAddress: String? = null
        var locality: String? = null
        var country: String? = null
        // Starts with every bit set, and each key read clears its own bit: postalCode 1,
        // streetAddress 2, locality 4, country 8. A bit that is still set therefore means that key
        // was absent.
        var localMask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // postalCode
                    postalCode = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 1.inv()
                }
                1 -> {
                    // streetAddress
                    streetAddress = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 2.inv()
                }
                2 -> {
                    // locality
                    locality = this.nullableStringAdapter.fromJson(reader)
                    localMask = localMask and 4.inv()
                }
                3 -> {
                    // country
                    country = this.nullableStringAdapter.fromJson(reader)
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
        // -1 with its low four bits cleared is -16, so this branch runs only when all four keys
        // were read, even if some of their values were JSON null.
        if (localMask == -16) {
            return AddressDto(
                postalCode = postalCode,
                streetAddress = streetAddress,
                locality = locality,
                country = country
            )
        } else {
            // Looks up the defaults constructor on first use and stores it for later calls. Its
            // parameters are the four Strings, the int mask and the marker type.
            val localConstructor: Constructor<AddressDto> =
                this.constructorRef ?:
                AddressDto::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with defaults. With only
            // postalCode and country present the mask is -1 & ~1 & ~8 = -10, leaving bits 2 and 4
            // set, so streetAddress and locality take their default null. The trailing null fills
            // the marker parameter.
            return localConstructor.newInstance(postalCode, streetAddress, locality, country,
                localMask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: AddressDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("postalCode")
        this.nullableStringAdapter.toJson(writer, value.postalCode)
        writer.name("streetAddress")
        this.nullableStringAdapter.toJson(writer, value.streetAddress)
        writer.name("locality")
        this.nullableStringAdapter.toJson(writer, value.locality)
        writer.name("country")
        this.nullableStringAdapter.toJson(writer, value.country)
        writer.endObject()
    }
}
