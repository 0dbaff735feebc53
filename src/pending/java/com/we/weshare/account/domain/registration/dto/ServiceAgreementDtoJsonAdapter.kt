/*
 * Maps ServiceAgreementDto to and from a JSON object with the keys serviceDocumentsId (a string)
 * and version (an int), using one String adapter and one Int adapter from Moshi. fromJson accepts
 * the keys in any order and skips any others. It builds the DTO after the object closes and throws
 * on a null value or a missing key. toJson writes serviceDocumentsId before version.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import o.JsonUtil

/** GeneratedJsonAdapter for [ServiceAgreementDto] */
public class ServiceAgreementDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceAgreementDto>() {
    /**
     * Index 0 selects serviceDocumentsId and index 1 selects version in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("serviceDocumentsId", "version")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet(), "serviceDocumentsId")

    /**
     * This adapter's fromJson is typed to return Int?, which is why its result in fromJson is
     * still tested for null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "version")

    public override fun fromJson(reader: JsonReader): ServiceAgreementDto? {
        var serviceDocumentsId: String? = null
        // The nullable holders stay null until their key is seen, so after the loop a null means
        // the key was absent.
        var `version`: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    serviceDocumentsId = stringAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("serviceDocumentsId", "serviceDocumentsId",
                            reader)
                }
                1 -> {
                    // A version that is present as JSON null throws here, before any later keys
                    // are read.
                    `version` = intAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("version", "version", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys throw only after endObject; if both keys are absent, the error names
        // serviceDocumentsId because it is checked first.
        var result = ServiceAgreementDto(
            serviceDocumentsId = serviceDocumentsId ?: throw
                    JsonUtil.missingProperty("serviceDocumentsId", "serviceDocumentsId",
                            reader),
          `version` = `version` ?: throw JsonUtil.missingProperty("version", "version", reader)
          )
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: ServiceAgreementDto?) {
        // A null DTO throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceDocumentsId")
        stringAdapter.toJson(writer, value_.serviceDocumentsId)
        writer.name("version")
        intAdapter.toJson(writer, value_.`version`)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ServiceAgreementDto").append(')')
    }
}
