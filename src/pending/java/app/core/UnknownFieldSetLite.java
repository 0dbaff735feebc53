package app.core;

import com.google.android.gms.internal.measurement.zzkl;

import java.io.IOException;
import java.util.Arrays;

/**
 * Unknown fields of a message, kept as parallel arrays of tags and values.
 */
public final class UnknownFieldSetLite {

  public static final UnknownFieldSetLite defaultInstance = new UnknownFieldSetLite(0, new int[0], new Object[0], false);

  public static UnknownFieldSetLite newMutableInstance() {
    return new UnknownFieldSetLite(0, new int[DEFAULT_LENGTH], new Object[DEFAULT_LENGTH], true);
  }

  /**
   * Stores the count of added fields.
   */
  public int count;

  /**
   * Stores the tags. The tag can be fetched by {@code tags[i]}.
   */
  public int[] tags;

  /**
   * Stores the values. The value can be fetched by {@code values[i]}.
   */
  public Object[] values;

  /**
   * Stores whether this instance is mutable.
   */
  public boolean mutable;

  /**
   * The memoized serialized size.
   */
  public int memoizedSerializedSize = -1;

  /**
   * Constructs an UnknownFieldSetLite.
   */
  public UnknownFieldSetLite() {
    this(0, new int[DEFAULT_LENGTH], new Object[DEFAULT_LENGTH], true);
  }

  public UnknownFieldSetLite(
          int count, int[] tags, Object[] values, boolean isMutable) {
    this.count = count;
    this.tags = tags;
    this.values = values;
    this.mutable = isMutable;
  }

  /**
   * The initial size of the tags and values arrays.
   */
  private static final int DEFAULT_LENGTH = 8;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof UnknownFieldSetLite)) {
      return false;
    }
    UnknownFieldSetLite other = (UnknownFieldSetLite) o;
    if (count != other.count) {
      return false;
    }
    int[] tags = this.tags;
    int[] otherTags = other.tags;
    for (int i = 0; i < count; i++) {
      if (tags[i] != otherTags[i]) {
        return false;
      }
    }
    Object[] objects = this.values;
    Object[] otherObjects = other.values;
    for (int i = 0; i < this.count; i++) {
      if (!objects[i].equals(otherObjects[i])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + count;
    int[] tags = this.tags;
    int tagsHash = 17;
    for (int i = 0; i < count; i++) {
      tagsHash = 31 * tagsHash + tags[i];
    }
    result = 31 * result + tagsHash;
    Object[] objects = this.values;
    int valuesHash = 17;
    for (int i = 0; i < count; i++) {
      valuesHash = 31 * valuesHash + objects[i].hashCode();
    }
    result = 31 * result + valuesHash;
    return result;
  }

  /**
   * Returns the serialized size, computing and memoizing it on the first call.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    for (int i = 0; i < count; i++) {
      int tag = tags[i];
      int fieldNumber = tag >>> 3;
      switch (tag & 0x7) {
        case 0:
          size += CodedOutput.computeVarint32Size(fieldNumber << 3);
          size += CodedOutput.computeVarint64Size((long) values[i]);
          break;
        case 1:
          size += CodedOutput.computeVarint32Size(fieldNumber << 3);
          ((Long) values[i]).longValue();
          size += 8;
          break;
        case 2:
          size += CodedOutput.computeVarint32Size(fieldNumber << 3);
          ByteBlock bytes = (ByteBlock) values[i];
          int length = bytes.size();
          size += CodedOutput.computeVarint32Size(length) + length;
          break;
        case 3:
          size += 2 * CodedOutput.computeTagSize(fieldNumber);
          size += ((UnknownFieldSetLite) values[i]).getSerializedSize();
          break;
        case 5:
          size += CodedOutput.computeVarint32Size(fieldNumber << 3);
          ((Integer) values[i]).intValue();
          size += 4;
          break;
        default:
          throw new IllegalStateException(new zzkl());
      }
    }
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Stores a field in the field set.
   */
  public void storeField(int tag, Object value) {
    if (!mutable) {
      throw new UnsupportedOperationException();
    }
    ensureCapacity(count + 1);
    tags[count] = tag;
    values[count] = value;
    count++;
  }

  /**
   * Ensures that the internal arrays can store at least {@code minCapacity}
   * entries.
   */
  private void ensureCapacity(int minCapacity) {
    if (minCapacity > tags.length) {
      // Grow by DEFAULT_LENGTH while small, otherwise by half the current count.
      int increment = (count < 4 ? DEFAULT_LENGTH : (count >> 1));
      int interval = count + increment;
      tags = Arrays.copyOf(tags, interval);
      values = Arrays.copyOf(values, interval);
    }
  }

  /**
   * Serializes the set and writes it to {@code output}.
   */
  public void writeTo(FieldWriter output) throws IOException {
    if (count == 0) {
      return;
    }
    for (int i = 0; i < count; i++) {
      int tag = tags[i];
      Object value = values[i];

      int fieldNumber = tag >>> 3;
      switch (tag & 0x7) {
        case 0:
          ((CodedOutputWriter) output).output.writeVarint64(fieldNumber, (long) value);
          break;
        case 1:
          ((CodedOutputWriter) output).output.writeFixed64(fieldNumber, (long) value);
          break;
        case 2:
          ((CodedOutputWriter) output).output.writeBytes(fieldNumber, (ByteBlock) value);
          break;
        case 3:
          CodedOutputWriter output2 = (CodedOutputWriter) output;
          output2.output.writeTag(fieldNumber, 3);
          ((UnknownFieldSetLite) value).writeTo(output);
          output2.output.writeTag(fieldNumber, 4);
          break;
        case 5:
          ((CodedOutputWriter) output).output.writeFixed32(fieldNumber, (int)value);
          break;
        default:
          throw new RuntimeException(new zzkl());
      }
    }
  }
}
