/*
 * Converts PaymentData.None to and from a JSON object with one optional, nullable key. The field
 * has a default, so parsing uses a bitmask to track whether the key appeared. If the key did not
 * appear, the object is built through the default-argument constructor, found by reflection and
 * cached for later calls.
 */
package com.we.weshare.billing.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "DEPRECATION")
class PaymentData_NoneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentData.None>() {
    private val options: JsonReader.Options = JsonReader.Options.of("doNotUseForGenerator")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "doNotUseForGenerator")

    override fun toString(): String = "GeneratedJsonAdapter(PaymentData.None)"

    override fun fromJson(reader: JsonReader): PaymentData.None {
        var doNotUseForGenerator: Int? = null
        reader.beginObject()
        // Each set bit marks a parameter that still needs its default; -1 starts with none of them
        // supplied.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    doNotUseForGenerator = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 0 records that the key was present, even when its value was a
                    // JSON null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key was seen, the mask is -1 with bit 0 cleared, that is 0xfffffffe, and the
        // plain constructor is used. If the key was absent, the mask stays -1, so the constructor
        // Kotlin defines for default arguments gets the value, the mask and a null marker, and
        // fills in the default.
        return if (mask0 == 0xfffffffe.toInt()) {
            PaymentData.None(
                doNotUseForGenerator = doNotUseForGenerator
            )
        } else {
            val localConstructor: Constructor<PaymentData.None> = this.constructorRef ?:
                    PaymentData.None::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(doNotUseForGenerator, mask0, null)
        }
    }

    @Volatile
    private var constructorRef: Constructor<PaymentData.None>? = null

    override fun toJson(writer: JsonWriter, value: PaymentData.None?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("doNotUseForGenerator")
        nullableIntAdapter.toJson(writer, value.doNotUseForGenerator)
        writer.endObject()
    }
}
