package app.core;

/**
 * A pair of two {@code int} values.
 * The two components of the pair can be retrieved using the {@link #first} and {@link #second} fields.
 */
public class IntPair {
    /**
     * First component of this pair.
     */
    public final int first;

    /**
     * Second component of this pair.
     */
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IntPair)) return false;
        // Only the two fields are compared, so a subclass instance equals an IntPair with the same
        // values.
        return first == ((IntPair) o).first && second == ((IntPair) o).second;
    }

    @Override
    public final int hashCode() {
        // Swapped pairs collide: (1, 2) and (2, 1) both give 3.
        return first ^ second;
    }

    @Override
    public final String toString() {
        return StringUtil.appendLast(new StringBuilder().append(first).append("("), second, ')');
    }

}
