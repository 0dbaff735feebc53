/*
 * Converts DocumentsResponse to and from a four-key JSON object with Moshi;
 * CityResponseJsonAdapter asks Moshi for this type when it reads serviceDocuments. fromJson
 * gathers each key into a nullable local in any order, skips unknown keys and constructs the
 * object after the closing brace. toJson writes the keys back in a fixed order.
 */
package com.we.weshare.city.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DocumentsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DocumentsResponse>() {
    /**
     * The indices 0 to 3 that selectName returns follow this order and must stay in step with the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceDocumentsId", "termsAndConditionsUrl", "dataPrivacyPolicyUrl", "version")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "serviceDocumentsId")

    /**
     * Primitive int adapter for version, so a non-integer value such as 1.5 fails instead of being
     * rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "version")

    override fun toString(): String = "GeneratedJsonAdapter(DocumentsResponse)"

    override fun fromJson(reader: JsonReader): DocumentsResponse {
        var serviceDocumentsId: String? = null
        var termsAndConditionsUrl: String? = null
        var dataPrivacyPolicyUrl: String? = null
        var version: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> serviceDocumentsId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceDocumentsId", "serviceDocumentsId", reader)
                1 -> termsAndConditionsUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("termsAndConditionsUrl", "termsAndConditionsUrl", reader)
                2 -> dataPrivacyPolicyUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataPrivacyPolicyUrl", "dataPrivacyPolicyUrl", reader)
                // A JSON null for version throws unexpectedNull immediately. A missing version is
                // caught later by missingProperty.
                3 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
                -1 -> {
                    // Unrecognised keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are checked in order, so {"serviceDocumentsId":"a","version":2} throws
        // missingProperty for termsAndConditionsUrl, the first absent one.
        return DocumentsResponse(serviceDocumentsId ?: throw Util.missingProperty("serviceDocumentsId", "serviceDocumentsId", reader),
            termsAndConditionsUrl ?: throw Util.missingProperty("termsAndConditionsUrl", "termsAndConditionsUrl", reader),
            dataPrivacyPolicyUrl ?: throw Util.missingProperty("dataPrivacyPolicyUrl", "dataPrivacyPolicyUrl", reader),
            version ?: throw Util.missingProperty("version", "version", reader))
    }

    override fun toJson(writer: JsonWriter, value_: DocumentsResponse?) {
        // Writing null is rejected, so callers with nullable documents must wrap the adapter with
        // nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("serviceDocumentsId")
        stringAdapter.toJson(writer, value_.serviceDocumentsId)
        writer.name("termsAndConditionsUrl")
        stringAdapter.toJson(writer, value_.termsAndConditionsUrl)
        writer.name("dataPrivacyPolicyUrl")
        stringAdapter.toJson(writer, value_.dataPrivacyPolicyUrl)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.endObject()
    }
}
