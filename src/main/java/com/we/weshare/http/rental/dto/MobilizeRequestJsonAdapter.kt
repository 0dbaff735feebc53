/*
 * Wraps a single LocationRequest under the key "userLocation", reading and writing it through the
 * adapter that Moshi supplies for LocationRequest. fromJson hands the whole nested object to that
 * delegate, so any checks on its inner keys happen there. This adapter itself only requires that
 * "userLocation" be present and non-null.
 */
package com.we.weshare.http.rental.dto

/**
 * Moshi adapter that reads and writes [MobilizeRequest] as a JSON object.
 */
class MobilizeRequestJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<MobilizeRequest>() {

    private val options: com.squareup.moshi.JsonReader.Options =
        com.squareup.moshi.JsonReader.Options.of("userLocation")

    /**
     * Resolved once, when this adapter is constructed, and reused for every read and write.
     */
    private val locationRequestAdapter: com.squareup.moshi.JsonAdapter<LocationRequest> =
        moshi.adapter<LocationRequest>(LocationRequest::class.java, kotlin.collections.emptySet(), "userLocation")

    override fun toString(): String = "GeneratedJsonAdapter(MobilizeRequest)"

    override fun fromJson(reader: com.squareup.moshi.JsonReader): MobilizeRequest {
        reader.beginObject()
        var userLocation: LocationRequest? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The delegate consumes the whole nested value, from its opening brace to its
                    // closing one, before the loop resumes.
                    userLocation = locationRequestAdapter.fromJson(reader)
                    if (userLocation == null) {
                        throw com.squareup.moshi.internal.Util.unexpectedNull("userLocation", "userLocation", reader)
                    }
                }
                -1 -> {
                    // Any other top-level key is dropped, so {"userLocation":{...},"extra":1}
                    // keeps only userLocation.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MobilizeRequest(userLocation = userLocation ?: throw com.squareup.moshi.internal.Util.missingProperty("userLocation", "userLocation", reader))
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter, value: MobilizeRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userLocation")
        locationRequestAdapter.toJson(writer, value.userLocation)
        writer.endObject()
    }
}
