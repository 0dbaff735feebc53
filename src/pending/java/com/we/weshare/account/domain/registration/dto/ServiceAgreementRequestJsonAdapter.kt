/*
 * Serializes ServiceAgreementRequest as an object with a single serviceAgreements key, whose array
 * value goes through a List<ServiceAgreementDto> adapter from Moshi. fromJson ignores other keys
 * and rejects a null array. It throws after the object closes if the key never appeared. toJson
 * writes only that one key.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import o.JsonUtil
import o.MoshiTypes

/** GeneratedJsonAdapter for [ServiceAgreementRequest] */
public class ServiceAgreementRequestJsonAdapter(moshi: Moshi) :
        JsonAdapter<ServiceAgreementRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("serviceAgreements")

    /**
     * The element type is part of the type built by MoshiTypes.newParameterizedType, so the
     * adapter is requested for List<ServiceAgreementDto> and not for a raw List.
     */
    private val listOfServiceAgreementDtoAdapter: JsonAdapter<List<ServiceAgreementDto>> =
            moshi.adapter<List<ServiceAgreementDto>>(MoshiTypes.newParameterizedType(List::class.java,
            ServiceAgreementDto::class.java), emptySet(), "serviceAgreements")

    public override fun fromJson(reader: JsonReader): ServiceAgreementRequest? {
        var serviceAgreements: List<ServiceAgreementDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A serviceAgreements key holding JSON null throws here; if the key repeats,
                    // only the last array is kept.
                    serviceAgreements = listOfServiceAgreementDtoAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("serviceAgreements", "serviceAgreements",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is detected only after the whole object was read.
        var result = ServiceAgreementRequest(
            serviceAgreements = serviceAgreements ?: throw
                    JsonUtil.missingProperty("serviceAgreements", "serviceAgreements",
                    reader)
            )
        return result
    }

    public override fun toJson(writer: JsonWriter, value_: ServiceAgreementRequest?) {
        // A null request throws instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("serviceAgreements")
        listOfServiceAgreementDtoAdapter.toJson(writer, value_.serviceAgreements)
        writer.endObject()
    }

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ServiceAgreementRequest").append(')')
    }
}
