/*
 * Reads and writes UserStatusResponse as a JSON object with the keys personal, business and
 * states, passing each value to an adapter taken from the Moshi instance at construction. fromJson
 * collects the three values and skips unknown keys. It records in a bit mask whether the defaulted
 * states key appeared, then builds the object through either the primary constructor or a cached
 * default-argument constructor.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserStatusResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserStatusResponse>() {
    /**
     * selectName returns 0, 1 or 2 for personal, business and states, matching the branches in
     * fromJson, and -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("personal", "business", "states")

    private val profileStatusResponseAdapter: JsonAdapter<ProfileStatusResponse> =
        moshi.adapter(ProfileStatusResponse::class.java, emptySet(), "personal")

    /**
     * Same target class as the adapter above, but typed nullable so that business can hold a JSON
     * null, whereas a null for personal is rejected in fromJson.
     */
    private val nullableProfileStatusResponseAdapter: JsonAdapter<ProfileStatusResponse?> =
        moshi.adapter(ProfileStatusResponse::class.java, emptySet(), "business")

    private val nullableListOfAccountActionResponseAdapter: JsonAdapter<List<AccountActionResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                AccountActionResponse::class.java
            ),
            emptySet(),
            "states"
        )

    @Volatile
    private var constructorRef: Constructor<UserStatusResponse>? = null

    override fun fromJson(reader: JsonReader): UserStatusResponse {
        var personal: ProfileStatusResponse? = null
        var business: ProfileStatusResponse? = null
        var states: List<AccountActionResponse>? = null

        // Every bit starts set; bit 2 stands for the states parameter, the only one with a
        // default, and it is cleared once that key is read, even when its value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key matches again, so the last occurrence wins.
            when (reader.selectName(this.options)) {
                (-1) -> {
                    reader.skipName()
                    reader.skipValue()
                }

                (0) -> personal = profileStatusResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("personal", "personal", reader)

                (1) -> business = nullableProfileStatusResponseAdapter.fromJson(reader)

                (2) -> {
                    states = nullableListOfAccountActionResponseAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly.
        if (mask == 0xfffffffb.toInt()) {
            // A missing personal key throws missingProperty here, whereas a JSON null for it has
            // already thrown unexpectedNull inside the loop.
            return UserStatusResponse(
                personal = personal ?: throw Util.missingProperty(
                    "personal",
                    "personal",
                    reader
                ),
                business = business,
                states = states
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor: Constructor<UserStatusResponse>? = this.constructorRef
            if (constructor == null) {
                // The synthetic constructor takes the three fields plus the mask and a marker; for
                // example, with {"personal":{...}} and no states, the mask stays -1, so states
                // gets its default null, while business is passed as null directly.
                constructor = UserStatusResponse::class.java.getDeclaredConstructor(
                    ProfileStatusResponse::class.java,
                    ProfileStatusResponse::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }

            return constructor.newInstance(
                personal ?: throw Util.missingProperty("personal", "personal", reader),
                business,
                states,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserStatusResponse?) {
        if (value == null) {
            // A null value is rejected rather than written as JSON null; callers who want a null
            // written need the nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        // All three names are written every time; whether a null business or states keeps its name
        // in the output depends on the writer's serializeNulls setting.
        writer.name("personal")
        profileStatusResponseAdapter.toJson(writer, value.personal)
        writer.name("business")
        nullableProfileStatusResponseAdapter.toJson(writer, value.business)
        writer.name("states")
        nullableListOfAccountActionResponseAdapter.toJson(writer, value.states)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserStatusResponse)"
}
