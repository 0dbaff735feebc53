/*
 * Converts CreateUserRequest to and from JSON. Strings, the nested address, the boolean flag and
 * the nested service agreement are handed to adapters obtained once from the Moshi instance.
 * fromJson walks the object one key at a time and rejects an explicit null for a required field as
 * soon as it is read. After the object ends, it throws if any required field never appeared at
 * all. Only promoCode has a default, so a single bit of a mask records whether that key was read,
 * and it chooses between the plain constructor and the cached reflective default-arguments
 * constructor. toJson writes all nine keys in declaration order under their JSON names.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateUserRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUserRequest>() {
    /**
     * A key's position is the index selectName returns: emailAddress is 0, promoCode is 6 and
     * serviceAgreement is 8. Matching uses the JSON names, so email and timestamp are read from
     * emailAddress and tosTimestamp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("emailAddress", "phoneNumber",
            "address", "tosTimestamp", "locale", "marketingConsent", "promoCode", "cityId",
            "serviceAgreement")

    /**
     * The non-null string adapter is shared by email, phoneNumber, timestamp, locale and cityId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet<Annotation>(), "email")

    private val userAddressDtoAdapter: JsonAdapter<UserAddressDto> =
            moshi.adapter<UserAddressDto>(UserAddressDto::class.java, emptySet<Annotation>(),
                    "address")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet<Annotation>(), "marketingConsent")

    /**
     * A separate nullable adapter is used only for promoCode, the one field allowed to hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet<Annotation>(), "promoCode")

    private val serviceAgreementDtoAdapter: JsonAdapter<ServiceAgreementDto> =
            moshi.adapter<ServiceAgreementDto>(ServiceAgreementDto::class.java,
                    emptySet<Annotation>(), "serviceAgreement")

    /**
     * Holds the default-arguments constructor after its first reflective lookup. All later
     * fromJson calls on this adapter reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<CreateUserRequest>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"CreateUserRequest"})"
    }

    override fun fromJson(reader: JsonReader): CreateUserRequest {
        // Starts with every bit set. Only bit 6, for promoCode, is ever cleared, because no other
        // field has a default.
        var `result$iv` = -1
        reader.beginObject()
        var email: String? = null
        var phoneNumber: String? = null
        var address: UserAddressDto? = null
        var timestamp: String? = null
        var locale: String? = null
        var marketingConsent: Boolean? = null
        var promoCode: String? = null
        var cityId: String? = null
        var serviceAgreement: ServiceAgreementDto? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails at once, reporting both the
                    // Kotlin name and the JSON name, before the rest of the object is read.
                    if (email == null) {
                        throw Util.unexpectedNull("email", "emailAddress", reader)
                    }
                }
                1 -> {
                    phoneNumber = stringAdapter.fromJson(reader)
                    if (phoneNumber == null) {
                        throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                    }
                }
                2 -> {
                    address = userAddressDtoAdapter.fromJson(reader)
                    if (address == null) {
                        throw Util.unexpectedNull("address", "address", reader)
                    }
                }
                3 -> {
                    timestamp = stringAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "tosTimestamp", reader)
                    }
                }
                4 -> {
                    locale = stringAdapter.fromJson(reader)
                    if (locale == null) {
                        throw Util.unexpectedNull("locale", "locale", reader)
                    }
                }
                5 -> {
                    marketingConsent = booleanAdapter.fromJson(reader)
                    if (marketingConsent == null) {
                        throw Util.unexpectedNull("marketingConsent", "marketingConsent", reader)
                    }
                }
                6 -> {
                    promoCode = nullableStringAdapter.fromJson(reader)
                    // The mask 0xffffffbf clears bit 6 even when the value is null, so a promoCode
                    // that is present but null reaches the plain constructor as null.
                    `result$iv` = `result$iv` and 0xffffffbf.toInt()
                }
                7 -> {
                    cityId = stringAdapter.fromJson(reader)
                    if (cityId == null) {
                        throw Util.unexpectedNull("cityId", "cityId", reader)
                    }
                }
                8 -> {
                    serviceAgreement = serviceAgreementDtoAdapter.fromJson(reader)
                    if (serviceAgreement == null) {
                        throw Util.unexpectedNull("serviceAgreement", "serviceAgreement", reader)
                    }
                }
                -1 -> {
                    // Keys that are not recognised are skipped together with their values, so
                    // extra fields in the JSON don't stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -1 with only bit 6 cleared means promoCode was read, so every value can go
        // straight to the primary constructor.
        if (`result$iv` == 0xffffffbf.toInt()) {
            // A field whose key never appeared is still null after the loop. Each one is checked
            // in declaration order, and the first one missing is reported.
            if (email == null) {
                throw Util.missingProperty("email", "emailAddress", reader)
            }
            if (phoneNumber == null) {
                throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
            }
            if (address == null) {
                throw Util.missingProperty("address", "address", reader)
            }
            if (timestamp == null) {
                throw Util.missingProperty("timestamp", "tosTimestamp", reader)
            }
            if (locale == null) {
                throw Util.missingProperty("locale", "locale", reader)
            }
            if (marketingConsent == null) {
                throw Util.missingProperty("marketingConsent", "marketingConsent", reader)
            }
            if (cityId == null) {
                throw Util.missingProperty("cityId", "cityId", reader)
            }
            if (serviceAgreement == null) {
                throw Util.missingProperty("serviceAgreement", "serviceAgreement", reader)
            }
            // The null checks above smart-cast every required value to non-null, so the primary
            // constructor accepts them directly.
            return CreateUserRequest(email, phoneNumber, address, timestamp, locale,
                    marketingConsent, promoCode, cityId, serviceAgreement)
        } else {
            // The mask is still -1 here, which means promoCode was absent. Its set bit 6 tells the
            // default-arguments constructor to use promoCode's declared default.
            var localConstructor: Constructor<CreateUserRequest>? = this.constructorRef
            if (localConstructor == null) {
                // The signature must list the nine property types in declaration order, followed
                // by the Int mask and the marker type.
                localConstructor = CreateUserRequest::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, UserAddressDto::class.java,
                        String::class.java, String::class.java, Boolean::class.java,
                        String::class.java, String::class.java, ServiceAgreementDto::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The same required-field checks run on this path, so both paths reject the same
            // inputs with the same messages.
            if (email == null) {
                throw Util.missingProperty("email", "emailAddress", reader)
            }
            if (phoneNumber == null) {
                throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
            }
            if (address == null) {
                throw Util.missingProperty("address", "address", reader)
            }
            if (timestamp == null) {
                throw Util.missingProperty("timestamp", "tosTimestamp", reader)
            }
            if (locale == null) {
                throw Util.missingProperty("locale", "locale", reader)
            }
            if (marketingConsent == null) {
                throw Util.missingProperty("marketingConsent", "marketingConsent", reader)
            }
            if (cityId == null) {
                throw Util.missingProperty("cityId", "cityId", reader)
            }
            if (serviceAgreement == null) {
                throw Util.missingProperty("serviceAgreement", "serviceAgreement", reader)
            }
            // promoCode is passed as null here and replaced by its default because bit 6 is set.
            // The final null fills the marker parameter.
            return localConstructor
                    .newInstance(email, phoneNumber, address, timestamp, locale, marketingConsent,
                            promoCode, cityId, serviceAgreement, `result$iv`, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateUserRequest?) {
        // A null request cannot be written. Callers that need to write null must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("${"value_"} was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written under their JSON names, so email goes out as emailAddress and timestamp
        // as tosTimestamp.
        writer.beginObject()
        writer.name("emailAddress")
        stringAdapter.toJson(writer, value_.email)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("address")
        userAddressDtoAdapter.toJson(writer, value_.address)
        writer.name("tosTimestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.name("marketingConsent")
        booleanAdapter.toJson(writer, value_.marketingConsent)
        // The nullable adapter accepts a null promoCode, while every other field goes through an
        // adapter for a non-null type.
        writer.name("promoCode")
        nullableStringAdapter.toJson(writer, value_.promoCode)
        writer.name("cityId")
        stringAdapter.toJson(writer, value_.cityId)
        writer.name("serviceAgreement")
        serviceAgreementDtoAdapter.toJson(writer, value_.serviceAgreement)
        writer.endObject()
    }
}
