/*
 * Maps StartRegistrationStepRequest to and from a one-key JSON object. fromJson loops over every
 * key, keeps only registrationStep and skips the rest. It fails if that key was never seen or held
 * null.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartRegistrationStepRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartRegistrationStepRequest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("registrationStep")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "registrationStep")

    override fun fromJson(reader: JsonReader): StartRegistrationStepRequest {
        var registrationStep: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for registrationStep and -1 for any other key. On -1 the
            // unmatched name is still unread, so the code needs both skipName and skipValue. An
            // explicit null value throws at once.
            when (reader.selectName(options)) {
                0 -> registrationStep = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("registrationStep", "registrationStep", reader)

                -1 -> { reader.skipName(); reader.skipValue() }
                else -> {}
            }
        }
        reader.endObject()
        // For input {} the local stays null and missingProperty throws, because the field has no
        // default.
        return StartRegistrationStepRequest(
            registrationStep = registrationStep
                ?: throw Util.missingProperty("registrationStep", "registrationStep", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: StartRegistrationStepRequest?) {
        val v = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("registrationStep")
        stringAdapter.toJson(writer, v.registrationStep)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StartRegistrationStepRequest)"
}
