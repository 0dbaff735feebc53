/*
 * Converts ServiceAgreementWithDateDto to and from a JSON object with the keys serviceDocumentsId,
 * dateOfAgreement and version. One String adapter serves both text fields, and a primitive Int
 * adapter serves version. fromJson gathers each field into a local nullable while it walks the
 * object, then builds the DTO once the object closes. toJson writes all three keys in a fixed
 * order.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceAgreementWithDateDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceAgreementWithDateDto>() {
    /**
     * Key order here sets the indexes that selectName returns in fromJson: 0 is
     * serviceDocumentsId, 1 is dateOfAgreement and 2 is version.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("serviceDocumentsId", "dateOfAgreement", "version")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "serviceDocumentsId")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "version")

    override fun fromJson(reader: JsonReader): ServiceAgreementWithDateDto {
        var serviceDocumentsId: String? = null
        var dateOfAgreement: String? = null
        var version: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An explicit JSON null for any key throws through unexpectedNull at once. An unknown
            // key comes back as -1, and its name and value are both skipped, so extra fields are
            // ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> serviceDocumentsId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("serviceDocumentsId", "serviceDocumentsId", reader)

                1 -> dateOfAgreement = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dateOfAgreement", "dateOfAgreement", reader)

                2 -> version = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("version", "version", reader)

                -1 -> { reader.skipName(); reader.skipValue() }
                else -> {}
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and missingProperty then reports it, so
        // all three keys are required. For example, {"version": 1} fails on serviceDocumentsId.
        return ServiceAgreementWithDateDto(
            serviceDocumentsId = serviceDocumentsId ?: throw Util.missingProperty(
                "serviceDocumentsId",
                "serviceDocumentsId",
                reader
            ),
            dateOfAgreement = dateOfAgreement ?: throw Util.missingProperty(
                "dateOfAgreement",
                "dateOfAgreement",
                reader
            ),
            version = version ?: throw Util.missingProperty("version", "version", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceAgreementWithDateDto?) {
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("serviceDocumentsId")
        stringAdapter.toJson(writer, v.serviceDocumentsId)
        writer.name("dateOfAgreement")
        stringAdapter.toJson(writer, v.dateOfAgreement)
        writer.name("version")
        intAdapter.toJson(writer, v.version)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceAgreementWithDateDto)"
}
