/*
 * Maps AddressDto to and from a JSON object with four optional string keys, all handled by one
 * nullable String adapter. fromJson reads the keys in any order and skips unknown ones. It accepts
 * missing or null values, so an absent field never causes a throw. toJson names every key, and the
 * writer's serializeNulls setting decides whether null fields are kept or dropped.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("postalCode", "streetAddress", "locality", "country")

    /**
     * Only postalCode is named here, although this one adapter serves all four fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "postalCode")

    override fun fromJson(reader: JsonReader): AddressDto {
        var postalCode: String? = null
        var streetAddress: String? = null
        var locality: String? = null
        var country: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null and a missing key both leave the local as null, so {"country":null}
                // gives the same country as {}.
                0 -> postalCode = nullableStringAdapter.fromJson(reader)
                1 -> streetAddress = nullableStringAdapter.fromJson(reader)
                2 -> locality = nullableStringAdapter.fromJson(reader)
                3 -> country = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Every argument is passed explicitly, but an absent field still ends up null because that
        // matches the constructor default.
        return AddressDto(
            postalCode = postalCode,
            streetAddress = streetAddress,
            locality = locality,
            country = country
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddressDto?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("postalCode")
        // Whether a null field appears as "postalCode":null or is left out depends on the writer's
        // serializeNulls setting; an empty AddressDto becomes either four null keys or {}.
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.name("streetAddress")
        nullableStringAdapter.toJson(writer, value_.streetAddress)
        writer.name("locality")
        nullableStringAdapter.toJson(writer, value_.locality)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddressDto)"
}
