/*
 * Converts trip JSON objects to TripResponse and back with Moshi, doing by hand what a generated
 * adapter does. fromJson walks the object key by key, matches each name against a fixed options
 * table, and hands each value to a per-type delegate adapter. It also records in a bit mask which
 * of the two defaulted properties, type and businessId, appeared. After the loop it builds the
 * result through the primary constructor when both appeared, or otherwise through Kotlin's
 * synthetic defaults constructor, which is looked up once by reflection and cached. toJson writes
 * the same ten keys in a fixed order, using startLocation and endLocation as the JSON names for
 * the two addresses.
 */
package com.we.weshare.triphistory.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.we.weshare.account.domain.account.dto.AddressDto
import java.lang.reflect.Constructor

/**
 * Every delegate adapter is resolved from the given Moshi instance once, at construction; apart
 * from the cached constructor the adapter keeps no state between calls.
 */
class TripResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TripResponse>() {

    /**
     * The index order here is what the when branches in fromJson depend on: selectName returns the
     * position of a matched key (0 for id through 9 for endLocation) or -1, so reordering entries
     * without renumbering the branches would route values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "startDate",
        "endDate",
        "duration",
        "type",
        "businessId",
        "vehicle",
        "invoice",
        "startLocation",
        "endLocation"
    )

    /**
     * Shared by id, startDate and endDate; each caller turns a null result into an unexpectedNull
     * error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Resolved for the primitive long type, matching the non-null duration property.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "duration"
    )

    /**
     * Unlike the required fields, a null from this adapter is stored as is, so an explicit JSON
     * null for type is kept.
     */
    private val nullableTypeAdapter: JsonAdapter<com.we.weshare.triphistory.data.dto.Type?> =
        moshi.adapter(
            com.we.weshare.triphistory.data.dto.Type::class.java,
            emptySet(),
            "type"
        )

    /**
     * Same String type as stringAdapter but typed nullable, so businessId may end up null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "businessId"
    )

    private val tripVehicleResponseAdapter: JsonAdapter<TripVehicleResponse> = moshi.adapter(
        TripVehicleResponse::class.java,
        emptySet(),
        "vehicle"
    )

    private val tripInvoiceResponseAdapter: JsonAdapter<TripInvoiceResponse> = moshi.adapter(
        TripInvoiceResponse::class.java,
        emptySet(),
        "invoice"
    )

    /**
     * Serves both startLocation and endLocation.
     */
    private val addressDtoAdapter: JsonAdapter<AddressDto> = moshi.adapter(
        AddressDto::class.java,
        emptySet(),
        "startAddress"
    )

    /**
     * Holds the defaults constructor once the first call that needs it has looked it up; Volatile
     * makes that write visible to other threads, and concurrent first calls may each do the lookup
     * and store the result.
     */
    @Volatile
    private var constructorRef: Constructor<TripResponse>? = null

    /**
     * A required key present with a JSON null throws unexpectedNull at once, and a required key
     * that is absent throws missingProperty after the object closes, naming both the Kotlin
     * property and the JSON key. A key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): TripResponse {
        reader.beginObject()
        var id: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var duration: Long? = null
        var type: com.we.weshare.triphistory.data.dto.Type? = null
        var businessId: String? = null
        var vehicle: TripVehicleResponse? = null
        var invoice: TripInvoiceResponse? = null
        var startAddress: AddressDto? = null
        var endAddress: AddressDto? = null
        // All 32 bits start set, which tells the defaults constructor to use the declared default;
        // bit 4 is cleared when type is read and bit 5 when businessId is read, following the
        // constructor's parameter order.
        var mask0 = 0xFFFFFFFF.toInt()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                1 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startDate",
                    "startDate",
                    reader
                )

                2 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endDate",
                    "endDate",
                    reader
                )

                3 -> duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "duration",
                    "duration",
                    reader
                )

                4 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    // The bit is cleared even when the value is a JSON null, so an explicit null
                    // is passed through instead of the declared default.
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    businessId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }

                6 -> vehicle = tripVehicleResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "vehicle",
                        "vehicle",
                        reader
                    )

                7 -> invoice = tripInvoiceResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "invoice",
                        "invoice",
                        reader
                    )

                // The error names the property startAddress and the JSON key startLocation,
                // because the two differ.
                8 -> startAddress = addressDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "startAddress",
                        "startLocation",
                        reader
                    )

                // Like the other required fields, a null endLocation throws unexpectedNull.
                9 -> endAddress = addressDtoAdapter.fromJson(reader) ?: {
                    throw Util.unexpectedNull(
                        "endAddress",
                        "endLocation",
                        reader
                    )
                }()

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Only when both bits are cleared does the mask equal 0xFFFFFFCF. Example: JSON with type
        // but no businessId gives 0xFFFFFFFF and not 0x10 = 0xFFFFFFEF, which fails this test, so
        // the defaults constructor runs and businessId gets its declared default.
        if (mask0 == 0xFFFFFFCF.toInt()) {
            // Both defaulted properties were present, so the primary constructor can be used.
            return TripResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                startDate = startDate ?: throw Util.missingProperty(
                    "startDate",
                    "startDate",
                    reader
                ),
                endDate = endDate ?: throw Util.missingProperty(
                    "endDate",
                    "endDate",
                    reader
                ),
                duration = duration ?: throw Util.missingProperty(
                    "duration",
                    "duration",
                    reader
                ),
                type = type, // nullable, no need to throw
                businessId = businessId, // nullable, no need to throw
                vehicle = vehicle ?: throw Util.missingProperty(
                    "vehicle",
                    "vehicle",
                    reader
                ),
                invoice = invoice ?: throw Util.missingProperty(
                    "invoice",
                    "invoice",
                    reader
                ),
                startAddress = startAddress ?: throw Util.missingProperty(
                    "startAddress",
                    "startLocation",
                    reader
                ),
                endAddress = endAddress ?: throw Util.missingProperty(
                    "endAddress",
                    "endLocation",
                    reader
                )
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor,
            // which sets absent parameters to their declared default values.
            val localConstructor: Constructor<TripResponse> = this.constructorRef
                ?: TripResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Long.TYPE,
                    com.we.weshare.triphistory.data.dto.Type::class.java,
                    String::class.java,
                    TripVehicleResponse::class.java,
                    TripInvoiceResponse::class.java,
                    AddressDto::class.java,
                    AddressDto::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    // Storing the constructor here lets later calls skip the reflective lookup.
                    this.constructorRef = it
                }

            // The arguments are the ten properties in constructor order, then mask0 so that
            // defaults apply for bits still set, then null for the marker parameter. Required
            // fields are checked here exactly as in the primary branch.
            return localConstructor.newInstance(
                /* id */ id ?: throw Util.missingProperty("id", "id", reader),
                /* startDate */ startDate ?: throw Util.missingProperty(
                    "startDate",
                    "startDate",
                    reader
                ),
                /* endDate */ endDate ?: throw Util.missingProperty(
                    "endDate",
                    "endDate",
                    reader
                ),
                /* duration */ duration ?: throw Util.missingProperty(
                    "duration",
                    "duration",
                    reader
                ),
                /* type */ type, // nullable, no need to throw
                /* businessId */ businessId, // nullable, no need to throw
                /* vehicle */ vehicle ?: throw Util.missingProperty(
                    "vehicle",
                    "vehicle",
                    reader
                ),
                /* invoice */ invoice ?: throw Util.missingProperty(
                    "invoice",
                    "invoice",
                    reader
                ),
                /* startAddress */ startAddress ?: throw Util.missingProperty(
                    "startAddress",
                    "startLocation",
                    reader
                ),
                /* endAddress */ endAddress ?: throw Util.missingProperty(
                    "endAddress",
                    "endLocation",
                    reader
                ),
                /* mask0 */ mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * type and businessId go to the nullable adapters even when null. A null value_ throws, so
     * callers who need nullable output must wrap this adapter with nullSafe().
     */
    override fun toJson(
        writer: JsonWriter,
        value_: TripResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)

        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDate)

        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)

        writer.name("type")
        nullableTypeAdapter.toJson(writer, value_.type)

        writer.name("businessId")
        nullableStringAdapter.toJson(writer, value_.businessId)

        writer.name("vehicle")
        tripVehicleResponseAdapter.toJson(writer, value_.vehicle)

        writer.name("invoice")
        tripInvoiceResponseAdapter.toJson(writer, value_.invoice)

        // The addresses are written under the same JSON names that fromJson reads, so a round trip
        // keeps them.
        writer.name("startLocation")
        addressDtoAdapter.toJson(writer, value_.startAddress)

        writer.name("endLocation")
        addressDtoAdapter.toJson(writer, value_.endAddress)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TripResponse)"
}
