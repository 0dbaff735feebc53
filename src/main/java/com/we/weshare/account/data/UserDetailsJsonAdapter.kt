/*
 * Reads and writes UserDetails as a JSON object of seven optional keys, each handled by a per-type
 * Moshi adapter. Every constructor parameter has a default, so fromJson records in a bit mask
 * which keys appeared. Unless all seven did, it builds the object through a reflected constructor
 * that takes the mask, so missing properties keep their defaults. toJson always emits all seven
 * names in declaration order.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserDetails>() {
  @Volatile
  private var constructorRef: Constructor<UserDetails>? = null

  /**
   * The index order must match the when branches and the bit each branch clears in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstName", "lastName", "email",
      "phoneNumber", "address", "business", "driversLicense")

  /**
   * Shared by all four string properties; firstName only labels Moshi error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  private val nullableAddressAdapter: JsonAdapter<Address?> = moshi.adapter(Address::class.java,
      emptySet(), "address")

  private val nullableBusinessAdapter: JsonAdapter<Business?> = moshi.adapter(Business::class.java,
      emptySet(), "business")

  private val nullableDriversLicenseAdapter: JsonAdapter<DriversLicense?> =
      moshi.adapter(DriversLicense::class.java, emptySet(), "driversLicense")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UserDetails").append(')')
  }

  override fun fromJson(reader: JsonReader): UserDetails {
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null
    var phoneNumber: String? = null
    var address: Address? = null
    var business: Business? = null
    var driversLicense: DriversLicense? = null
    // Bits of defaulted parameters that were present in the JSON are cleared.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // Bit n is cleared when option n is read, whatever its value, so an explicit JSON null still
      // counts as present.
      when (reader.selectName(options)) {
        0 -> {
          firstName = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          address = nullableAddressAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          business = nullableBusinessAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          driversLicense = nullableDriversLicenseAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -128 is -1 with the low seven bits cleared, meaning every key appeared. For example, JSON
    // with only firstName and email clears bits 0 and 2, which leaves -6, so the reflective branch
    // runs instead.
    if (mask == -128) {
      return UserDetails(
          firstName = firstName,
          lastName = lastName,
          email = email,
          phoneNumber = phoneNumber,
          address = address,
          business = business,
          driversLicense = driversLicense
      )
    } else {
      // Missing values are filled in by the synthetic defaults constructor.
      val localConstructor: Constructor<UserDetails> = this.constructorRef
          ?: UserDetails::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, Address::class.java,
              Business::class.java, DriversLicense::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The argument order mirrors the parameter types looked up above: seven properties, then the
      // mask, then null for the marker. Each bit still set tells the constructor to use that
      // property's default.
      return localConstructor.newInstance(firstName, lastName, email, phoneNumber, address,
          business, driversLicense, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: UserDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are written as nulls, and JsonWriter drops such entries unless its
    // serializeNulls setting is enabled.
    writer.beginObject()
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value.lastName)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value.phoneNumber)
    writer.name("address")
    nullableAddressAdapter.toJson(writer, value.address)
    writer.name("business")
    nullableBusinessAdapter.toJson(writer, value.business)
    writer.name("driversLicense")
    nullableDriversLicenseAdapter.toJson(writer, value.driversLicense)
    writer.endObject()
  }
}
