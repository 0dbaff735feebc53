/*
 * Converts UserUpdateStatusDto to and from a JSON object whose single key PAYMENT carries the
 * status enum, passing that value to an enum adapter from Moshi. fromJson rejects an explicit null
 * and skips unknown keys. It records in a bit mask whether PAYMENT appeared, so that a missing key
 * falls back to the class default through a cached reflective constructor.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserUpdateStatusDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserUpdateStatusDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("PAYMENT")

    private val statusDtoAdapter: JsonAdapter<UserUpdateStatusDto.StatusDto> =
        moshi.adapter(UserUpdateStatusDto.StatusDto::class.java, emptySet(), "payment")

    @Volatile
    private var constructorRef: Constructor<UserUpdateStatusDto>? = null

    override fun fromJson(reader: JsonReader): UserUpdateStatusDto {
        var payment: UserUpdateStatusDto.StatusDto? = null

        // Bit 0 stands for payment; it starts set and is cleared once PAYMENT is read, so
        // 0xfffffffe means the key was present and -1 means it was absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                (-1) -> {
                    reader.skipName()
                    reader.skipValue()
                }

                (0) -> {
                    payment = statusDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payment", "PAYMENT", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The payment field was present, so the primary constructor can be used directly.
        if (mask == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return UserUpdateStatusDto(
                payment = payment as UserUpdateStatusDto.StatusDto
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            var constructor: Constructor<UserUpdateStatusDto>? = this.constructorRef
            if (constructor == null) {
                // For example, with {} the mask stays -1, and this constructor, given that mask
                // and a null payment, substitutes NOT_STARTED.
                constructor = UserUpdateStatusDto::class.java.getDeclaredConstructor(
                    UserUpdateStatusDto.StatusDto::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                // Cached for later calls; @Volatile makes the reference visible to other threads,
                // and a race only repeats the lookup.
                this.constructorRef = constructor
            }

            return constructor.newInstance(payment, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserUpdateStatusDto?) {
        // A null value throws instead of being written as JSON null.
        val payloadValue = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("PAYMENT")
        // PAYMENT is written on every call, because payment is non-null in the class.
        statusDtoAdapter.toJson(writer, payloadValue.payment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserUpdateStatusDto)"
}
