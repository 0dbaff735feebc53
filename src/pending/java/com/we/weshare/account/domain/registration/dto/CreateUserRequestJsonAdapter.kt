/*
 * Moshi adapter that converts between CreateUserRequest and its JSON object. fromJson collects
 * each known key into a local nullable variable, rejecting explicit nulls for required fields, and
 * skips unknown keys. It uses a bitmask to record whether promoCode was present. If it was, the
 * primary constructor is called directly. If not, the Kotlin default-argument constructor is
 * called through reflection, so the declared default applies. toJson writes all nine keys in a
 * fixed order.
 */
package com.we.weshare.account.domain.registration.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateUserRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateUserRequest>() {
    /**
     * Option indices 0 to 8 follow this order, and the when branches in fromJson depend on it, so
     * reordering the names would send values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("emailAddress",
        "phoneNumber", "address", "tosTimestamp", "locale", "marketingConsent",
        "promoCode", "cityId", "serviceAgreement")

    /**
     * One non-null String adapter is shared by the email, phoneNumber, tosTimestamp, locale and
     * cityId fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "email")

    private val userAddressDtoAdapter: JsonAdapter<UserAddressDto> =
        moshi.adapter(UserAddressDto::class.java, emptySet(), "address")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "marketingConsent")

    /**
     * This adapter is typed nullable and is used only for promoCode, so a JSON null is stored as
     * null instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "promoCode")

    private val serviceAgreementDtoAdapter: JsonAdapter<ServiceAgreementDto> =
        moshi.adapter(ServiceAgreementDto::class.java, emptySet(), "serviceAgreement")

    /**
     * Caches the reflective default-argument constructor after its first lookup. If two threads
     * make the first call at the same moment, each may look it up and store it, but both resolve
     * the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CreateUserRequest>? = null

    override fun fromJson(reader: JsonReader): CreateUserRequest {
        var email: String? = null
        var phoneNumber: String? = null
        var address: UserAddressDto? = null
        var timestamp: String? = null
        var locale: String? = null
        var marketingConsent: Boolean? = null
        var promoCode: String? = null
        var cityId: String? = null
        var serviceAgreement: ServiceAgreementDto? = null
        // All bits start set, meaning every defaultable parameter is treated as omitted. Bit 6
        // (0x40) belongs to promoCode, the seventh constructor parameter, counting from zero.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives each known key its index in options and gives -1 for any
            // unrecognised name. For a repeated key, the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // Required fields throw unexpectedNull when the JSON holds a literal null for
                    // them. This is different from the missingProperty error thrown later when a
                    // key is absent.
                    email = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("email", "emailAddress",
                        reader)
                }
                1 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("phoneNumber",
                        "phoneNumber", reader)
                }
                2 -> {
                    address = userAddressDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("address", "address",
                        reader)
                }
                3 -> {
                    timestamp = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timestamp",
                        "tosTimestamp", reader)
                }
                4 -> {
                    locale = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("locale", "locale", reader)
                }
                5 -> {
                    marketingConsent = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("marketingConsent",
                        "marketingConsent", reader)
                }
                6 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    // Clears bit 6, because promoCode was supplied, even as null. Example: -1 is
                    // 0xffffffff, and 0xffffffff and 0xffffffbf gives 0xffffffbf.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    cityId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cityId", "cityId", reader)
                }
                8 -> {
                    serviceAgreement = serviceAgreementDtoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serviceAgreement",
                        "serviceAgreement", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xffffffbf only when promoCode appeared, so every argument is known and
        // the plain constructor can be called. If the key is absent, the mask stays -1 and the
        // else branch runs.
        if (mask == 0xffffffbf.toInt()) {
            return CreateUserRequest(
                email = email ?: throw Util.missingProperty("email", "emailAddress", reader),
                phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
                    "phoneNumber", reader),
                address = address ?: throw Util.missingProperty("address", "address", reader),
                timestamp = timestamp ?: throw Util.missingProperty("timestamp", "tosTimestamp", reader),
                locale = locale ?: throw Util.missingProperty("locale", "locale", reader),
                marketingConsent = marketingConsent ?: throw Util.missingProperty("marketingConsent",
                    "marketingConsent", reader),
                promoCode = promoCode,
                cityId = cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
                serviceAgreement = serviceAgreement ?: throw Util.missingProperty("serviceAgreement",
                    "serviceAgreement", reader)
            )
        } else {
            // For an absent promoCode, the synthetic constructor is used so that Kotlin itself
            // applies the declared default.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter list must match the synthetic constructor exactly: the nine
                // properties in declaration order, then an Int mask and the
                // DefaultConstructorMarker type. Adding, removing or reordering properties in
                // CreateUserRequest requires updating this list.
                localConstructor = CreateUserRequest::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, UserAddressDto::class.java,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, String::class.java, ServiceAgreementDto::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            // Required fields are still checked for absence here, so a missing promoCode does not
            // relax the other requirements. The mask tells the constructor which parameters to
            // default, and the trailing null fills the marker slot.
            return localConstructor.newInstance(
                email ?: throw Util.missingProperty("email", "emailAddress", reader),
                phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
                address ?: throw Util.missingProperty("address", "address", reader),
                timestamp ?: throw Util.missingProperty("timestamp", "tosTimestamp", reader),
                locale ?: throw Util.missingProperty("locale", "locale", reader),
                marketingConsent ?: throw Util.missingProperty("marketingConsent",
                    "marketingConsent", reader),
                promoCode,
                cityId ?: throw Util.missingProperty("cityId", "cityId", reader),
                serviceAgreement ?: throw Util.missingProperty("serviceAgreement",
                    "serviceAgreement", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CreateUserRequest?) {
        // The adapter is not null-safe on its own, so a null request fails here.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, each under its @Json wire name rather than its
        // Kotlin property name.
        writer.beginObject()
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value.email)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("address")
        userAddressDtoAdapter.toJson(writer, value.address)
        writer.name("tosTimestamp")
        stringAdapter.toJson(writer, value.timestamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value.locale)
        writer.name("marketingConsent")
        booleanAdapter.toJson(writer, value.marketingConsent)
        writer.name("promoCode")
        // promoCode goes through the nullable-typed adapter, so a null promoCode is passed to the
        // writer as null instead of being rejected.
        nullableStringAdapter.toJson(writer, value.promoCode)
        writer.name("cityId")
        stringAdapter.toJson(writer, value.cityId)
        writer.name("serviceAgreement")
        serviceAgreementDtoAdapter.toJson(writer, value.serviceAgreement)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("CreateUserRequest")
            append(')')
        }
}
