/*
 * Maps User to and from a JSON object with six keys, of which only orderId may be null or absent.
 * Each key is decoded by a Moshi adapter for its type, and the three required strings share one
 * adapter. fromJson fills nullable locals in any key order and throws on an explicit null for a
 * required key. After the object closes, it throws again for any required key that never appeared.
 * toJson writes every property in declaration order.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<User>() {
  /**
   * selectName returns positions in this list, and the when branches in fromJson rely on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "id",
      "marketingConsent", "orderId", "phone", "serviceAgreements")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "marketingConsent")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "orderId")

  private val listOfServiceAgreementAdapter: JsonAdapter<List<ServiceAgreement>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ServiceAgreement::class.java),
      emptySet(), "serviceAgreements")

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("User").append(')')
  }

  override fun fromJson(reader: JsonReader): User {
    var email: String? = null
    var id: String? = null
    // Kept nullable so that null can mean not yet seen until the object ends.
    var marketingConsent: Boolean? = null
    var orderId: String? = null
    var phone: String? = null
    var serviceAgreements: List<ServiceAgreement>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present key whose value is JSON null fails here, with the property name and the reader
        // position.
        0 -> email = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("email", "email", reader)
        1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        2 -> marketingConsent = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("marketingConsent", "marketingConsent", reader)
        // orderId has no null check, so a missing key and a null value both leave it null.
        3 -> orderId = nullableStringAdapter.fromJson(reader)
        4 -> phone = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("phone", "phone", reader)
        5 -> serviceAgreements = listOfServiceAgreementAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("serviceAgreements", "serviceAgreements", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any required local still null here never appeared in the object; for example, JSON lacking
    // phone throws missingProperty for phone.
    return User(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        marketingConsent = marketingConsent ?: throw
            Util.missingProperty("marketingConsent", "marketingConsent", reader),
        orderId = orderId,
        phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
        serviceAgreements = serviceAgreements ?: throw
            Util.missingProperty("serviceAgreements", "serviceAgreements", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: User?) {
    // Rejects a null User instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("marketingConsent")
    booleanAdapter.toJson(writer, value.marketingConsent)
    writer.name("orderId")
    nullableStringAdapter.toJson(writer, value.orderId)
    writer.name("phone")
    stringAdapter.toJson(writer, value.phone)
    writer.name("serviceAgreements")
    listOfServiceAgreementAdapter.toJson(writer, value.serviceAgreements)
    writer.endObject()
  }
}
