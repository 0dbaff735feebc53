/*
 * Immutable parcelable attribute value: a key, a timestamp, a type code, an extra string and a
 * value held in a long, double or string field. Parceling is handed to AttributeValueCreator,
 * which also serves as CREATOR. The field-wise constructor keeps a type code given to it, while
 * the record and key/value constructors always give type 2.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class AttributeValue extends AbstractParcelable {
  public final int type;
  public final String key;
  public final long timestamp;
  public final Long longValue;
  public final Double doubleValue;
  public final String stringValue;
  public final String extraValue;

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    AttributeValueCreator.writeToParcel(this, parcel, flags);
  }

  /**
   * For type 1 the double comes from floatValue and the doubleValue argument is ignored; for any
   * other type floatValue is ignored.
   */
  public AttributeValue(int type, String key, long timestamp,
                 Long longValue, Float floatValue,
                 String stringValue, String extraValue,
                 Double doubleValue) {
    this.type = type;
    this.key = key;
    this.timestamp = timestamp;
    this.longValue = longValue;
    // Type 1 stored its number as a float.
    if (type == 1) {
      this.doubleValue = floatValue != null ? floatValue.doubleValue() : null;
    } else {
      this.doubleValue = doubleValue;
    }

    this.stringValue = stringValue;
    this.extraValue = extraValue;
  }

  public AttributeValue(AttributeRecord s) {
    // Goes through the key/value constructor, so the record's value type decides which field is
    // filled and the type becomes 2.
    this(s.key, s.timestamp, s.value, s.extraValue);
  }

  public AttributeValue(String key, long timestamp,
                        Object value, String extraValue) {
    // The key is handed to checkNotEmpty before any field is assigned.
    SizeModifiers.checkNotEmpty(key);

    type = 2;
    this.key = key;
    this.timestamp = timestamp;
    this.extraValue = extraValue;

    if (value == null) {
      longValue = null;
      doubleValue = null;
      stringValue = null;
    } else if (value instanceof Long) {
      longValue = (Long) value;
      doubleValue = null;
      stringValue = null;
    } else if (value instanceof String) {
      longValue = null;
      doubleValue = null;
      stringValue = (String) value;
    } else if (value instanceof Double) {
      longValue = null;
      doubleValue = (Double) value;
      stringValue = null;
    } else {
      // Only Long, String and Double are taken; an Integer 5 or a Float lands here and throws.
      throw new IllegalArgumentException("User attribute given of un-supported type");
    }
  }

  /**
   * Checks long first, then double, then string, so a value built with both a long and a double
   * returns the long; all null returns null.
   */
  public final Object getValue() {
    if (longValue != null) {
      return longValue;
    } else if (doubleValue != null) {
      return doubleValue;
    } else if (stringValue != null) {
      return stringValue;
    }

    return null;
  }

  public static final Parcelable.Creator<AttributeValue> CREATOR = new AttributeValueCreator();
}
