/*
 * Converts SubscriptionStatusResponse to and from JSON with Moshi, one property at a time.
 * Construction fetches a delegate adapter for each value type from the Moshi instance, and both
 * fromJson and toJson reuse them on every call. Reading matches each key against a fixed name
 * table, stores the value in a nullable local, and builds the response only after the whole object
 * has been consumed. Writing emits all eight keys in a fixed order, whatever the key order of the
 * input was.
 */
package com.we.weshare.account.domain.subscription.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubscriptionStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionStatusResponse>() {
    /**
     * The key order here fixes the indices selectName returns: events is 0, billingCycle is 7, and
     * any key not listed yields -1. Reordering this list without renumbering the when branches
     * would send values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("events", "status", "renew",
            "remainingDays", "trialMonth", "calculationDateTime", "estimatedCycleEnd",
            "billingCycle")

    private val listOfEventResponseAdapter: JsonAdapter<List<EventResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, EventResponse::class.java),
            emptySet(), "events")

    private val statusResponseAdapter: JsonAdapter<StatusResponse> =
            moshi.adapter(StatusResponse::class.java, emptySet(), "status")

    /**
     * Shared by renew and trialMonth, since both are plain booleans.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "renew")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "remainingDays")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "calculationDate")

    /**
     * Same String type as stringAdapter but typed nullable; it is the only delegate whose null
     * result the reader accepts.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "estimatedCycleEnd")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "billingCycleDuration")

    override fun toString(): String = "GeneratedJsonAdapter(SubscriptionStatusResponse)"

    override fun fromJson(reader: JsonReader): SubscriptionStatusResponse {
        // A null local means the key has not been seen yet; duplicate keys simply overwrite, so
        // the last occurrence wins.
        var events: List<EventResponse>? = null
        var status: StatusResponse? = null
        var renew: Boolean? = null
        var remainingDays: Double? = null
        var trailMonth: Boolean? = null
        var calculationDate: String? = null
        var estimatedCycleEnd: String? = null
        var billingCycleDuration: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    events = listOfEventResponseAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails right away, naming both the
                    // Kotlin property and the JSON key. This differs from the missing-key check
                    // after the loop.
                    if (events == null) {
                        throw Util.unexpectedNull("events", "events", reader)
                    }
                }
                1 -> {
                    status = statusResponseAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                2 -> {
                    renew = booleanAdapter.fromJson(reader)
                    if (renew == null) {
                        throw Util.unexpectedNull("renew", "renew", reader)
                    }
                }
                3 -> {
                    remainingDays = doubleAdapter.fromJson(reader)
                    if (remainingDays == null) {
                        throw Util.unexpectedNull("remainingDays", "remainingDays", reader)
                    }
                }
                4 -> {
                    // The trialMonth key feeds the trailMonth property, so error messages cite
                    // both spellings.
                    trailMonth = booleanAdapter.fromJson(reader)
                    if (trailMonth == null) {
                        throw Util.unexpectedNull("trailMonth", "trialMonth", reader)
                    }
                }
                5 -> {
                    calculationDate = stringAdapter.fromJson(reader)
                    if (calculationDate == null) {
                        throw Util.unexpectedNull("calculationDate", "calculationDateTime", reader)
                    }
                }
                6 -> {
                    // No null check here, so an explicit null and an absent key both leave
                    // estimatedCycleEnd null.
                    estimatedCycleEnd = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    billingCycleDuration = intAdapter.fromJson(reader)
                    if (billingCycleDuration == null) {
                        throw Util.unexpectedNull("billingCycleDuration", "billingCycle", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Absences are checked only after the closing brace. The first missing required key, in
        // constructor-argument order, is the one reported. For example, a body lacking both status
        // and billingCycle throws for status.
        reader.endObject()
        return SubscriptionStatusResponse(
                events = events ?: throw Util.missingProperty("events", "events", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                renew = renew ?: throw Util.missingProperty("renew", "renew", reader),
                remainingDays = remainingDays ?: throw Util.missingProperty("remainingDays",
                "remainingDays", reader),
                trailMonth = trailMonth ?: throw Util.missingProperty("trailMonth", "trialMonth",
                reader),
                calculationDate = calculationDate ?: throw Util.missingProperty("calculationDate",
                "calculationDateTime", reader),
                estimatedCycleEnd = estimatedCycleEnd,
                billingCycleDuration = billingCycleDuration ?: throw Util.missingProperty(
                "billingCycleDuration", "billingCycle", reader)
        )
    }

    /**
     * A null value throws instead of producing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: SubscriptionStatusResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in constructor order under their JSON names, so trailMonth goes out as
        // trialMonth and calculationDate as calculationDateTime.
        writer.beginObject()
        writer.name("events")
        listOfEventResponseAdapter.toJson(writer, value.events)
        writer.name("status")
        statusResponseAdapter.toJson(writer, value.status)
        writer.name("renew")
        booleanAdapter.toJson(writer, value.renew)
        writer.name("remainingDays")
        doubleAdapter.toJson(writer, value.remainingDays)
        writer.name("trialMonth")
        booleanAdapter.toJson(writer, value.trailMonth)
        writer.name("calculationDateTime")
        stringAdapter.toJson(writer, value.calculationDate)
        // The name is always written; whether a null value then shows up in the output is left to
        // the delegate adapter and the writer.
        writer.name("estimatedCycleEnd")
        nullableStringAdapter.toJson(writer, value.estimatedCycleEnd)
        writer.name("billingCycle")
        intAdapter.toJson(writer, value.billingCycleDuration)
        writer.endObject()
    }
}
