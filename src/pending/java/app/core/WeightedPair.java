/*
 * Value holding a key, offsets and two pattern points; equality and hash use only key, so pairs
 * differing only in offsets or stops count as equal.
 */
package app.core;

public final class WeightedPair {
    public final int[] offsets;
    public final PatternPoint[] stops;
    public final int key;

    public WeightedPair(int value, int[] offsets, int stop1x, int stop1y, int stop2y) {
        this.key = value;
        this.offsets = offsets;
        // Both points take their y from stop2y; their x values come from stop1x and stop1y.
        this.stops = new PatternPoint[] {
                new PatternPoint((float) stop1x, (float) stop2y),
                new PatternPoint((float) stop1y, (float) stop2y)
        };
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WeightedPair)) {
            return false;
        }
        WeightedPair other = (WeightedPair) obj;
        return this.key == other.key;
    }

    @Override
    public int hashCode() {
        return this.key;
    }
}
