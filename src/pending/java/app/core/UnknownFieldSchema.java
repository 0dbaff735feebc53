/*
 * Abstract operations for unknown protobuf-style fields of type T, built through builders of type
 * B: creating and filling builders with varints, attaching to and reading from messages, sizing
 * and writing in plain or message-set form, freezing and merging.
 */
package app.core;

import java.io.IOException;

public abstract class UnknownFieldSchema<T, B>
{
    public abstract void addVarintField(final B builder, final int fieldNumber, final long value);
    
    public abstract B newBuilder();
    
    public abstract void setToMessage(final Object message, final T fields);
    
    public abstract T toImmutable(final Object message);
    
    public abstract int serializedSizeAsMessageSet(final T fields);
    
    public abstract int serializedSize(final T fields);
    
    public abstract void writeAsMessageSetTo(final T fields, final FieldWriter writer) throws IOException;
    
    public abstract void writeTo(final T fields, final FieldWriter writer) throws IOException;
    
    public abstract void makeImmutable(final Object message);
    
    public abstract T merge(final T message, final T other);
}
