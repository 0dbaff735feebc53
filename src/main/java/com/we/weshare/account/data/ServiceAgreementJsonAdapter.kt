/*
 * Converts ServiceAgreement to and from a JSON object with Moshi. fromJson streams the object's
 * keys, matches each against a fixed options table, reads known values through one shared String
 * adapter and one Int adapter, and skips any other key. Only after the object closes does it check
 * that all three fields were seen. toJson writes the three fields in a fixed order. The delegate
 * adapters are looked up once from the Moshi instance when the adapter is built.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceAgreementJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceAgreement>() {
  /**
   * The position of each name here is the index selectName returns and the when branches use: 0
   * dateOfAgreement, 1 serviceDocumentsId, 2 version.
   */
  private val options = JsonReader.Options.of("dateOfAgreement", "serviceDocumentsId", "version")

  /**
   * One String adapter serves both string fields.
   */
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "dateOfAgreement")

  /**
   * Uses the primitive int type, and a null read for version is turned into an exception instead
   * of a default.
   */
  private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "version")

  override fun toString(): String = "GeneratedJsonAdapter(ServiceAgreement)"

  override fun fromJson(reader: JsonReader): ServiceAgreement {
    var dateOfAgreement: String? = null
    var serviceDocumentsId: String? = null
    var version: Int? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> dateOfAgreement = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dateOfAgreement", "dateOfAgreement", reader)
        1 -> serviceDocumentsId = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("serviceDocumentsId", "serviceDocumentsId", reader)
        2 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version", reader)
        -1 -> {
          // For a name not in options, both the name and its value are skipped, so extra fields do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field never seen is still null here and raises missingProperty; for example {"version":1}
    // fails on dateOfAgreement, the first field checked.
    return ServiceAgreement(
        dateOfAgreement = dateOfAgreement
            ?: throw Util.missingProperty("dateOfAgreement", "dateOfAgreement", reader),
        serviceDocumentsId = serviceDocumentsId
            ?: throw Util.missingProperty("serviceDocumentsId", "serviceDocumentsId", reader),
        version = version ?: throw Util.missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ServiceAgreement?) {
    // This adapter does not write JSON null itself; a nullable value needs the nullSafe() wrapper.
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("dateOfAgreement")
    stringAdapter.toJson(writer, value.dateOfAgreement)
    writer.name("serviceDocumentsId")
    stringAdapter.toJson(writer, value.serviceDocumentsId)
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.endObject()
  }
}
