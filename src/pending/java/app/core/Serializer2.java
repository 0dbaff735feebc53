/*
 * Per-type schema operations on messages: equality, hashing, creation, writing, merging from a
 * byte range, initialization checks, freezing, sizing and copying.
 */
package app.core;

import java.io.IOException;

public interface Serializer2<T> {

  boolean isEqual(T message, T other);

  int computeHashCode(T message);

  T newInstance();

  void writeTo(T message, Reader output) throws IOException;

  /**
   * Reads length bytes of input starting at offset into the existing message.
   */
  void mergeFrom(
      T message, byte[] input, int offset, int length, ExtensionRegistry extensions)
      throws IOException;

  boolean isInitialized(T message);

  void makeImmutable(T message);

  int getSerializedSize(T message);

  void copyFrom(T message, T other);
}
