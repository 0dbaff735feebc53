/*
 * Reads and writes CityResponse as a JSON object with Moshi, mapping each wire key to a
 * constructor argument. fromJson collects the fields into nullable locals while walking the object
 * and builds the response only after the closing brace, so key order in the input does not matter.
 * The nested midpoint and serviceDocuments objects go to delegate adapters taken from the Moshi
 * instance at construction. toJson writes all nine keys back in a fixed order.
 */
package com.we.weshare.city.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.we.weshare.http.rental.dto.LocationResponse

class CityResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CityResponse>() {
    /**
     * selectName returns the index of a key in this list, so this order must match branches 0 to 8
     * in fromJson; a key not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cityId", "cityName", "countryName", "supportPhoneNumber", "helpUrl", "imprintUrl", "midpoint", "radius", "serviceDocuments")

    /**
     * This single String adapter serves all six text fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val locationResponseAdapter: JsonAdapter<LocationResponse> = moshi.adapter(LocationResponse::class.java, emptySet(), "midpoint")

    /**
     * Looked up with the primitive double type, which matches the non-null radius: Double.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "radius")

    private val documentsResponseAdapter: JsonAdapter<DocumentsResponse> = moshi.adapter(DocumentsResponse::class.java, emptySet(), "documents")

    override fun toString(): String = "GeneratedJsonAdapter(CityResponse)"

    override fun fromJson(reader: JsonReader): CityResponse {
        var id: String? = null
        var cityName: String? = null
        var countryName: String? = null
        var supportPhoneNumber: String? = null
        var helpUrl: String? = null
        var imprintUrl: String? = null
        var midpoint: LocationResponse? = null
        var radius: Double? = null
        var documents: DocumentsResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"cityName":"X","extra":1}, cityName matches index 1 and "extra" gives -1, so
            // its name and value are skipped.
            when (reader.selectName(options)) {
                // A key present with JSON null throws unexpectedNull at once, naming both the
                // Kotlin property and the JSON key. If a key repeats, the last value wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "cityId", reader)
                1 -> cityName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cityName", "cityName", reader)
                2 -> countryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryName", "countryName", reader)
                3 -> supportPhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportPhoneNumber", "supportPhoneNumber", reader)
                4 -> helpUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("helpUrl", "helpUrl", reader)
                5 -> imprintUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imprintUrl", "imprintUrl", reader)
                6 -> midpoint = locationResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("midpoint", "midpoint", reader)
                7 -> radius = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("radius", "radius", reader)
                8 -> documents = documentsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("documents", "serviceDocuments", reader)
                -1 -> {
                    // Unknown keys are skipped, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key that was never seen throws missingProperty here; for example, an object without
        // radius fails even when the other eight keys are present.
        return CityResponse(id ?: throw Util.missingProperty("id", "cityId", reader),
            cityName ?: throw Util.missingProperty("cityName", "cityName", reader),
            countryName ?: throw Util.missingProperty("countryName", "countryName", reader),
            supportPhoneNumber ?: throw Util.missingProperty("supportPhoneNumber", "supportPhoneNumber", reader),
            helpUrl ?: throw Util.missingProperty("helpUrl", "helpUrl", reader),
            imprintUrl ?: throw Util.missingProperty("imprintUrl", "imprintUrl", reader),
            midpoint ?: throw Util.missingProperty("midpoint", "midpoint", reader),
            radius ?: throw Util.missingProperty("radius", "radius", reader),
            documents ?: throw Util.missingProperty("documents", "serviceDocuments", reader))
    }

    override fun toJson(writer: JsonWriter, value_: CityResponse?) {
        // A null top-level value throws instead of being written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Keys are written in declaration order under the same wire names that fromJson reads, so
        // the output can be read back by fromJson.
        writer.name("cityId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("cityName")
        stringAdapter.toJson(writer, value_.cityName)
        writer.name("countryName")
        stringAdapter.toJson(writer, value_.countryName)
        writer.name("supportPhoneNumber")
        stringAdapter.toJson(writer, value_.supportPhoneNumber)
        writer.name("helpUrl")
        stringAdapter.toJson(writer, value_.helpUrl)
        writer.name("imprintUrl")
        stringAdapter.toJson(writer, value_.imprintUrl)
        writer.name("midpoint")
        locationResponseAdapter.toJson(writer, value_.midpoint)
        writer.name("radius")
        doubleAdapter.toJson(writer, value_.radius)
        writer.name("serviceDocuments")
        documentsResponseAdapter.toJson(writer, value_.documents)
        writer.endObject()
    }
}
