/*
 * Converts SubscriptionStatus to and from a JSON object with Moshi. fromJson reads keys in any
 * order, sends each known key to a delegate adapter chosen by its type, skips unknown keys, and
 * after the object closes requires every field except estimatedCycleEnd. toJson writes all eight
 * fields in declaration order. Because of this, the JSON form of estimatedCycleEnd can be explicit
 * null or missing, while any other field that is null or missing throws. The delegates are
 * resolved once from the Moshi instance when the adapter is built, so how Dates and Events are
 * encoded depends on the adapters registered with that Moshi instance.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class SubscriptionStatusJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionStatus>() {
  /**
   * The position of each name here is the index that the when branches in fromJson use, from 0 for
   * events to 7 for billingCycleDuration.
   */
  private val options = JsonReader.Options.of(
      "events",
      "status",
      "renew",
      "remainingDays",
      "trialMonth",
      "calculationDate",
      "estimatedCycleEnd",
      "billingCycleDuration"
  )

  /**
   * Requested as a parameterized List<Event> type so Moshi can supply an adapter for Event
   * elements.
   */
  private val listOfEventAdapter = moshi.adapter<List<Event>>(
      Types.newParameterizedType(
          List::class.java,
          Event::class.java),
      emptySet(),
      "events"
  )

  private val statusAdapter = moshi.adapter<Status>(Status::class.java, emptySet(), "status")

  /**
   * One Boolean adapter serves both renew and trialMonth.
   */
  private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "renew")

  /**
   * One Int adapter serves both remainingDays and billingCycleDuration.
   */
  private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "remainingDays")

  private val dateAdapter = moshi.adapter<Date>(Date::class.java, emptySet(), "calculationDate")

  /**
   * Kept apart from dateAdapter because only this field accepts null without throwing.
   */
  private val nullableDateAdapter = moshi.adapter<Date?>(Date::class.java, emptySet(), "estimatedCycleEnd")

  override fun toString(): String = "GeneratedJsonAdapter(SubscriptionStatus)"

  override fun fromJson(reader: JsonReader): SubscriptionStatus {
    var events: List<Event>? = null
    var status: Status? = null
    var renew: Boolean? = null
    var remainingDays: Int? = null
    var trialMonth: Boolean? = null
    var calculationDate: Date? = null
    var estimatedCycleEnd: Date? = null
    var billingCycleDuration: Int? = null
    reader.beginObject()
    loop@ while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a JSON null for any field except
      // estimatedCycleEnd throws unexpectedNull.
      when (reader.selectName(options)) {
        0 -> events = listOfEventAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("events", "events", reader)
        1 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        2 -> renew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("renew", "renew", reader)
        3 -> remainingDays = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("remainingDays", "remainingDays", reader)
        4 -> trialMonth = booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("trialMonth", "trialMonth", reader)
        5 -> calculationDate = dateAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("calculationDate", "calculationDate", reader)
        // Null is stored as is, and an absent key also leaves it null, so there is no check for
        // this field after the loop.
        6 -> estimatedCycleEnd = nullableDateAdapter.fromJson(reader)
        7 -> billingCycleDuration = intAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("billingCycleDuration", "billingCycleDuration", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every non-nullable field still null here was never present; for example, omitting
    // billingCycleDuration raises missingProperty for it.
    return SubscriptionStatus(
        events = events ?: throw Util.missingProperty("events", "events", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        renew = renew ?: throw Util.missingProperty("renew", "renew", reader),
        remainingDays = remainingDays ?: throw Util.missingProperty("remainingDays", "remainingDays", reader),
        trialMonth = trialMonth ?: throw Util.missingProperty("trialMonth", "trialMonth", reader),
        calculationDate = calculationDate
            ?: throw Util.missingProperty("calculationDate", "calculationDate", reader),
        estimatedCycleEnd = estimatedCycleEnd,
        billingCycleDuration = billingCycleDuration
            ?: throw Util.missingProperty("billingCycleDuration", "billingCycleDuration", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SubscriptionStatus?) {
    // Null input is refused; to write a null SubscriptionStatus the adapter must be wrapped with
    // nullSafe().
    value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("events")
    listOfEventAdapter.toJson(writer, value.events)
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("renew")
    booleanAdapter.toJson(writer, value.renew)
    writer.name("remainingDays")
    intAdapter.toJson(writer, value.remainingDays)
    writer.name("trialMonth")
    booleanAdapter.toJson(writer, value.trialMonth)
    writer.name("calculationDate")
    dateAdapter.toJson(writer, value.calculationDate)
    writer.name("estimatedCycleEnd")
    nullableDateAdapter.toJson(writer, value.estimatedCycleEnd)
    writer.name("billingCycleDuration")
    intAdapter.toJson(writer, value.billingCycleDuration)
    writer.endObject()
  }
}
