/*
 * Converts a SupportedDocuments value to and from a JSON object with three required list
 * properties. Both country lists share one Moshi list adapter and the document types use another,
 * both built once in the constructor from the supplied Moshi instance. fromJson collects each
 * field as its key arrives, in any order, and skips unknown keys. It then builds the object,
 * throwing if a key was absent or null. toJson writes all three keys in a fixed order.
 */
package com.we.weshare.account.data

import app.core.DocumentType2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SupportedDocumentsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SupportedDocuments>() {
  /**
   * The positions in this list are the indices selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("supportedDLCountries",
      "supportedIDCountries", "supportedDocumentTypes")

  /**
   * Serves both country lists; the last argument only names the property in Moshi error messages.
   */
  private val listOfCountryAdapter: JsonAdapter<List<Country>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Country::class.java),
      emptySet(), "supportedDLCountries")

  private val listOfSupportedDocumentTypeAdapter: JsonAdapter<List<DocumentType2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DocumentType2::class.java),
      emptySet(), "supportedDocumentTypes")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SupportedDocuments").append(')')
  }

  override fun fromJson(reader: JsonReader): SupportedDocuments {
    var supportedDLCountries: List<Country>? = null
    var supportedIDCountries: List<Country>? = null
    var supportedDocumentTypes: List<DocumentType2>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a key not in options gives -1.
      when (reader.selectName(options)) {
        0 -> supportedDLCountries = listOfCountryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("supportedDLCountries", "supportedDLCountries", reader)
        1 -> supportedIDCountries = listOfCountryAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("supportedIDCountries", "supportedIDCountries", reader)
        2 -> supportedDocumentTypes =
            listOfSupportedDocumentTypeAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("supportedDocumentTypes", "supportedDocumentTypes", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so a null here means the key never appeared; for example, an
    // object holding only supportedDLCountries fails on supportedIDCountries.
    return SupportedDocuments(
        supportedDLCountries = supportedDLCountries ?: throw
            Util.missingProperty("supportedDLCountries", "supportedDLCountries", reader),
        supportedIDCountries = supportedIDCountries ?: throw
            Util.missingProperty("supportedIDCountries", "supportedIDCountries", reader),
        supportedDocumentTypes = supportedDocumentTypes ?: throw
            Util.missingProperty("supportedDocumentTypes", "supportedDocumentTypes", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SupportedDocuments?) {
    // A null value is rejected outright; wrapping the adapter with nullSafe() makes it write JSON
    // null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("supportedDLCountries")
    listOfCountryAdapter.toJson(writer, value.supportedDLCountries)
    writer.name("supportedIDCountries")
    listOfCountryAdapter.toJson(writer, value.supportedIDCountries)
    writer.name("supportedDocumentTypes")
    listOfSupportedDocumentTypeAdapter.toJson(writer, value.supportedDocumentTypes)
    writer.endObject()
  }
}
