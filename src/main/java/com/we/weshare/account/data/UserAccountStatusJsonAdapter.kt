/*
 * Reads and writes UserAccountStatus as a JSON object whose three keys may each be null or absent.
 * fromJson collects the values and tracks in a bit mask whether the defaulted states key appeared.
 * If it did, the normal constructor is called; otherwise a reflectively found constructor that
 * takes the mask applies the declared default. That constructor is cached in a volatile field
 * after the first lookup.
 */
package com.we.weshare.account.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserAccountStatusJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserAccountStatus>() {
  /**
   * Filled lazily by the first object that lacks states; concurrent first calls may each look it
   * up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<UserAccountStatus>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("personal", "business",
      "states")

  private val nullableProfileAdapter: JsonAdapter<Profile?> =
      moshi.adapter(Profile::class.java, emptySet(), "personal")

  private val nullableListOfAccountActionAdapter: JsonAdapter<List<AccountAction>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AccountAction::class.java),
      emptySet(), "states")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("UserAccountStatus").append(')')
  }

  override fun fromJson(reader: JsonReader): UserAccountStatus {
    var personal: Profile? = null
    var business: Profile? = null
    var states: List<AccountAction>? = null
    // Bits of defaulted parameters that were present in the JSON are cleared.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> personal = nullableProfileAdapter.fromJson(reader)
        1 -> business = nullableProfileAdapter.fromJson(reader)
        2 -> {
          states = nullableListOfAccountActionAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 2 cleared is -5, meaning states was present, even as JSON null, so no defaults
    // are needed.
    if (mask == -5) {
      return UserAccountStatus(
          personal = personal,
          business = business,
          states = states
      )
    } else {
      // Missing values are filled in by the synthetic defaults constructor.
      val localConstructor: Constructor<UserAccountStatus> = this.constructorRef
          ?: UserAccountStatus::class.java.getDeclaredConstructor(Profile::class.java,
              Profile::class.java, List::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A mask of -1 keeps bit 2 set, telling the defaults constructor to use the default for
      // states; the trailing null fills the marker parameter.
      return localConstructor.newInstance(personal, business, states, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: UserAccountStatus?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("personal")
    nullableProfileAdapter.toJson(writer, value.personal)
    writer.name("business")
    nullableProfileAdapter.toJson(writer, value.business)
    writer.name("states")
    nullableListOfAccountActionAdapter.toJson(writer, value.states)
    writer.endObject()
  }
}
