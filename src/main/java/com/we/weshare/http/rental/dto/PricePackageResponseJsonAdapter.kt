/*
 * Converts PricePackageResponse to and from JSON with Moshi, using per-type adapters fetched once
 * at construction. Reading walks the object's keys, stores each recognized value in a local, and
 * records in a bit mask which optional keys were seen. The mask then picks between the plain
 * constructor and a cached reflective constructor that fills absent optionals with their defaults.
 * Writing emits all seven keys in a fixed order.
 */
package com.we.weshare.http.rental.dto

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PricePackageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PricePackageResponse>() {
    /**
     * Key order sets the index selectName returns, from 0 for id to 6 for
     * gracePeriodExpiryDateTime, and must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "price", "currency", "periodInMins",
        "mileage", "expiryDateTime", "gracePeriodExpiryDateTime")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "price")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "periodInMin")
    private val mileageResponseAdapter: JsonAdapter<MileageResponse> = moshi.adapter(MileageResponse::class.java, emptySet(), "mileage")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "expiryDateTime")

    override fun toString(): String = "GeneratedJsonAdapter(PricePackageResponse)"

    /**
     * Cached on first use of the default-filling path; volatile so other threads see the stored
     * constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PricePackageResponse>? = null

    override fun fromJson(reader: JsonReader): PricePackageResponse {
        var id: String? = null
        var price: Double? = null
        var currency: String? = null
        var periodInMin: Int? = null
        var mileage: MileageResponse? = null
        var expiryDateTime: String? = null
        var gracePeriodExpiryDateTime: String? = null
        
        // All bits start set; reading expiryDateTime clears 0x20 and reading
        // gracePeriodExpiryDateTime clears 0x40, so each bit left set marks an absent optional
        // key.
        var mask = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                // A required key holding JSON null fails here, while an absent required key fails
                // only after the object ends.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> price = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price", "price", reader)
                2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                3 -> periodInMin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("periodInMin", "periodInMins", reader)
                4 -> mileage = mileageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mileage", "mileage", reader)
                5 -> {
                    expiryDateTime = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so the value read is
                    // passed on rather than defaulted.
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    gracePeriodExpiryDateTime = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        
        // -97 is -1 with 0x20 and 0x40 cleared (-1 - 32 - 64), so both optional keys were present;
        // with only expiryDateTime present the mask is -33 and the reflective path runs.
        if (mask == -97) {
            @Suppress("UNCHECKED_CAST")
            return PricePackageResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                price = price ?: throw Util.missingProperty("price", "price", reader),
                currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                periodInMin = periodInMin ?: throw Util.missingProperty("periodInMin", "periodInMins", reader),
                mileage = mileage ?: throw Util.missingProperty("mileage", "mileage", reader),
                expiryDateTime = expiryDateTime,
                gracePeriodExpiryDateTime = gracePeriodExpiryDateTime
            )
        }
        
        // This constructor takes the seven fields plus an int mask and a marker, and Kotlin
        // applies each parameter's default where its mask bit is set.
        val localConstructor: Constructor<PricePackageResponse> = this.constructorRef
            ?: PricePackageResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Double::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                MileageResponse::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        
        // Required fields are still checked before the call; the mask defaults only the absent
        // optionals.
        val instance = localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            price ?: throw Util.missingProperty("price", "price", reader),
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            periodInMin ?: throw Util.missingProperty("periodInMin", "periodInMins", reader),
            mileage ?: throw Util.missingProperty("mileage", "mileage", reader),
            expiryDateTime,
            gracePeriodExpiryDateTime,
            mask,
            null
        )
        
        return instance
    }

    override fun toJson(writer: JsonWriter, value_: PricePackageResponse?) {
        if (value_ == null) {
            // A null value is rejected; wrap the adapter with nullSafe to write one.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("price")
        doubleAdapter.toJson(writer, value_.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)
        writer.name("periodInMins")
        intAdapter.toJson(writer, value_.periodInMin)
        writer.name("mileage")
        mileageResponseAdapter.toJson(writer, value_.mileage)
        // Whether a null optional appears in the output depends on the writer's serializeNulls
        // setting.
        writer.name("expiryDateTime")
        nullableStringAdapter.toJson(writer, value_.expiryDateTime)
        writer.name("gracePeriodExpiryDateTime")
        nullableStringAdapter.toJson(writer, value_.gracePeriodExpiryDateTime)
        writer.endObject()
    }
}
