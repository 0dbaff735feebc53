package app.core;

import java.util.Iterator;

/**
 * An iterator over a sequence of primitive bytes.
 */
public abstract class ByteIterator implements Iterator<Byte>{
    /**
     * Returns the next {@code byte} in the iteration.
     */
    public abstract byte nextByte();

    /**
     * Boxes each nextByte() result. Subclasses supply nextByte() and hasNext(), because next() and
     * remove() are final.
     */
    @Override
    public final Byte next() {
        return nextByte();
    }

    /**
     * @throws UnsupportedOperationException always
     */
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
