/*
 * Glide resource that hands back the wrapped byte array itself, reports its length as the size and
 * does nothing when recycled.
 */
package app.core;

import com.bumptech.glide.load.engine.Resource;

import java.util.Objects;

/**
 * A {@link Resource} that wraps a byte array.
 */
public class ByteArrayResource implements Resource<byte[]> {
  public final byte[] bytes;

  /**
   * A null array fails here with a NullPointerException.
   */
  public ByteArrayResource(byte[] bytes) {
    Objects.requireNonNull(bytes, "Argument must not be null");
    this.bytes = bytes;
  }

  @Override
  public Class<byte[]> getResourceClass() {
    return byte[].class;
  }

  @Override
  public byte[] get() {
    return bytes;
  }

  @Override
  public int getSize() {
    return bytes.length;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
