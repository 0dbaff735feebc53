/*
 * Converts UserDto to and from JSON objects. Reading stores each recognised key in a nullable
 * local and rejects an explicit null for any non-null property as soon as it is read. After the
 * object ends, it rejects any required key that never appeared; only orderId may be null or
 * absent. Writing emits all six keys in declaration order, and the list goes through an adapter
 * built for the parameterized List type.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Objects

/**
 * A Moshi adapter for [UserDto] models.
 */
@Suppress("DEPRECATION")
class UserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDto>() {

    /**
     * The index order here matches the when branches in fromJson. The key orderID fills the
     * orderId property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "id",
            "marketingConsent", "orderID", "phone", "serviceAgreements")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "email")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "marketingConsent")

    /**
     * Unlike stringAdapter, whose null results are turned into exceptions in fromJson, this
     * adapter's null is kept for orderID.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "orderId")

    /**
     * Types.newParameterizedType describes the full List<ServiceAgreementWithDateDto> type, so
     * Moshi resolves an adapter for the element type rather than for a raw List.
     */
    private val listOfServiceAgreementWithDateDtoAdapter: JsonAdapter<List<ServiceAgreementWithDateDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ServiceAgreementWithDateDto::class.java),
                    emptySet(), "serviceAgreements")

    /**
     * The locals start null, so an unset value and a missing key look the same until the final
     * checks.
     */
    override fun fromJson(reader: JsonReader): UserDto? {
        var email: String? = null
        var id: String? = null
        var marketingConsent: Boolean? = null
        var orderId: String? = null
        var phone: String? = null
        var serviceAgreements: List<ServiceAgreementWithDateDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A present key whose value is null fails here through unexpectedNull, before
                    // the rest of the object is read.
                    email = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("email",
                                    "email", reader)
                }
                1 -> {
                    id = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("id", "id",
                                    reader)
                }
                2 -> {
                    marketingConsent = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("marketingConsent",
                                    "marketingConsent", reader)
                }
                3 -> {
                    // There is no check here: a null value and an absent key both leave orderId
                    // null.
                    orderId = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    phone = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("phone",
                                    "phone", reader)
                }
                5 -> {
                    serviceAgreements = listOfServiceAgreementWithDateDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("serviceAgreements",
                                    "serviceAgreements", reader)
                }
                else -> {}
            }
        }
        reader.endObject()
        // The arguments are checked in order, so when several keys are absent only the first is
        // reported. For example, an object holding just id and phone fails on email.
        return UserDto(
                email = email ?: throw Util.missingProperty("email", "email", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                marketingConsent = marketingConsent ?: throw Util.missingProperty("marketingConsent", "marketingConsent",
                        reader),
                orderId = orderId,
                phone = phone ?: throw Util.missingProperty("phone", "phone", reader),
                serviceAgreements = serviceAgreements ?: throw Util.missingProperty("serviceAgreements",
                        "serviceAgreements", reader)
        )
    }

    /**
     * A null value throws. orderID is written even when it is null, through the nested adapter,
     * subject to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: UserDto?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value!!.email)
        writer.name("id")
        stringAdapter.toJson(writer, value!!.id)
        writer.name("marketingConsent")
        booleanAdapter.toJson(writer, value!!.marketingConsent)
        writer.name("orderID")
        nullableStringAdapter.toJson(writer, value!!.orderId)
        writer.name("phone")
        stringAdapter.toJson(writer, value!!.phone)
        writer.name("serviceAgreements")
        listOfServiceAgreementWithDateDtoAdapter.toJson(writer, value!!.serviceAgreements)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${UserDto::class.simpleName})"
    }
}
