/*
 * Converts UserDetailsDto to and from JSON objects. Reading stores each recognised key in a local
 * and clears that key's bit in a mask. It then builds the result with the primary constructor when
 * all seven keys were seen, or else with Kotlin's default-argument constructor, which is looked up
 * by reflection and cached. Writing names all seven keys in a fixed order and passes each value to
 * a nested adapter taken from Moshi at construction.
 */
package com.we.weshare.account.domain.account.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

/**
 * A Moshi adapter for [UserDetailsDto] models.
 */
@Suppress("DEPRECATION")
class UserDetailsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDetailsDto>() {

    /**
     * The position of each name in this list is the index selectName returns, and the when
     * branches in fromJson depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName",
            "email", "phoneNumber", "address", "business", "driversLicense")

    /**
     * All four string properties share this adapter; the trailing name labels the field in error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstName")

    private val nullableAddressDtoAdapter: JsonAdapter<AddressDto?> = moshi.adapter(AddressDto::class.java,
            emptySet(), "address")

    private val nullableBusinessDtoAdapter: JsonAdapter<BusinessDto?> = moshi.adapter(BusinessDto::class.java,
            emptySet(), "business")

    private val nullableDriversLicenseDtoAdapter: JsonAdapter<DriversLicenseDto?> =
            moshi.adapter(DriversLicenseDto::class.java, emptySet(), "driversLicense")

    @Volatile
    private var constructorRef: Constructor<UserDetailsDto>? = null

    override fun fromJson(reader: JsonReader): UserDetailsDto? {
        var result: UserDetailsDto? = null
        var firstName: String? = null
        var lastName: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var address: AddressDto? = null
        var business: BusinessDto? = null
        var driversLicense: DriversLicenseDto? = null
        // The mask starts with every bit set. Bit n is cleared when the key at index n of options
        // is read, even if its value is null. Reading all seven keys clears bits 0 to 6, which
        // leaves -128.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested or not, so
                    // extra fields do not fail the read.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }
                3 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }
                4 -> {
                    address = nullableAddressDtoAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }
                5 -> {
                    business = nullableBusinessDtoAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }
                6 -> {
                    driversLicense = nullableDriversLicenseDtoAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }
            }
        }
        reader.endObject()
        // Example: reading only firstName and email gives -1 & ~1 & ~4 = -6. The bits for the
        // other five keys stay set, so the reflective path runs.
        result = if (mask == -128) {
            UserDetailsDto(firstName, lastName, email, phoneNumber, address, business, driversLicense)
        } else {
            // A set bit in the Int argument makes that constructor use the declared default, null,
            // for the matching parameter. The trailing marker parameter is passed null.
            val currentConstructor: Constructor<UserDetailsDto>? = constructorRef
                    ?: UserDetailsDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                            String::class.java, String::class.java, AddressDto::class.java, BusinessDto::class.java,
                            DriversLicenseDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { constructorRef = it } // Cache it in constructorRef
            currentConstructor!!.newInstance(firstName, lastName, email, phoneNumber, address, business, driversLicense, mask, null)
        }

        return result
    }

    /**
     * A null value throws from requireNonNull. Null properties go to the nested adapters, so
     * whether their keys appear follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: UserDetailsDto?) {
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value!!.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value!!.lastName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value!!.email)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value!!.phoneNumber)
        writer.name("address")
        nullableAddressDtoAdapter.toJson(writer, value!!.address)
        writer.name("business")
        nullableBusinessDtoAdapter.toJson(writer, value!!.business)
        writer.name("driversLicense")
        nullableDriversLicenseDtoAdapter.toJson(writer, value!!.driversLicense)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${UserDetailsDto::class.simpleName})"
    }
}
