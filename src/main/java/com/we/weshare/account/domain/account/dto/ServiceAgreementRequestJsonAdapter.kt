/*
 * Reads and writes ServiceAgreementRequest as a JSON object holding one key, serviceAgreements.
 * Each list element is decoded and encoded through the ServiceAgreementDto adapter that Moshi
 * resolves. fromJson skips unknown keys and throws if the list is null or absent.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceAgreementRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceAgreementRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("serviceAgreements")

  /**
   * The element type is erased at runtime, so a parameterized List<ServiceAgreementDto> type is
   * built. This lets Moshi supply a list adapter that delegates each element to the
   * ServiceAgreementDto adapter.
   */
  private val listOfServiceAgreementDtoAdapter:
      JsonAdapter<List<ServiceAgreementDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceAgreementDto::class.java),
      emptySet(), "serviceAgreements")

  override fun fromJson(reader: JsonReader): ServiceAgreementRequest {
    var serviceAgreements: List<ServiceAgreementDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws, while an empty array is accepted as an empty list.
        0 -> serviceAgreements = this.listOfServiceAgreementDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("serviceAgreements", "serviceAgreements", reader)
      }
    }
    reader.endObject()
    // A missing key is reported through missingProperty; there is no default list.
    return ServiceAgreementRequest(
        serviceAgreements = serviceAgreements ?: throw Util.missingProperty("serviceAgreements",
            "serviceAgreements", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ServiceAgreementRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceAgreements")
    // The list is written as a JSON array, which may be empty.
    this.listOfServiceAgreementDtoAdapter.toJson(writer, value.serviceAgreements)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ServiceAgreementRequest").append(')')
    }
}
