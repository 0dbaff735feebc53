/*
 * Reads and writes ServiceAgreementDto as a JSON object with the keys serviceDocumentsId and
 * version. fromJson collects both values in any key order and skips unknown keys. It then builds
 * the object, throwing if either value is missing. toJson writes both keys in a fixed order.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceAgreementDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ServiceAgreementDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("serviceDocumentsId", "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "serviceDocumentsId")

  /**
   * javaPrimitiveType requests the adapter for a primitive int, which cannot decode a JSON null
   * and fits the non-null version field.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "version")

  override fun fromJson(reader: JsonReader): ServiceAgreementDto {
    var serviceDocumentsId: String? = null
    var version: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit null for either key throws unexpectedNull right away. A key that appears
        // twice keeps its last value.
        0 -> serviceDocumentsId = this.stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("serviceDocumentsId", "serviceDocumentsId", reader)
        1 -> version = this.intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("version", "version", reader)
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and the error is reported through
    // missingProperty.
    return ServiceAgreementDto(
        serviceDocumentsId = serviceDocumentsId ?: throw Util.missingProperty("serviceDocumentsId",
            "serviceDocumentsId", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  /**
   * A null value throws; nullable values need nullSafe() on this adapter.
   */
  override fun toJson(writer: JsonWriter, value: ServiceAgreementDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serviceDocumentsId")
    this.stringAdapter.toJson(writer, value.serviceDocumentsId)
    writer.name("version")
    this.intAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ServiceAgreementDto").append(')') }
}
