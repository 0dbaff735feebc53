/*
 * Fixed table of ten slots. Each slot holds an int value and a two-bit state, split across
 * valueMask (state bit 0) and typeMask (state bit 1), while presentMask records which slots were
 * ever put. put writes all three masks and the value for one slot, and getState rebuilds the state
 * from them. For example, put(3, 2, 7) makes getState(3) return 2 and contains(3) return true.
 */
package app.core;

public final class SparseFlagArray {

    public final int[] values;
    public int valueMask;
    public int typeMask;
    public int presentMask;

    public SparseFlagArray() {
        this.values = new int[10];
    }

    public int getState(int index) {
        int mask = 1 << index;
        boolean t = ((typeMask & mask) != 0);
        boolean v = ((valueMask & mask) != 0);
        int state = 0;
        if (t) state = 2;
        if (v) state++;
        return state;
    }

    public int getValueOrDefault(int defaultState) {
        // Only slot 7 is consulted: its stored value comes back once that slot has been put,
        // otherwise defaultState.
        return (presentMask & 1<<7) != 0 ? values[7] : defaultState;
    }

    public boolean contains(int index) {
        int mask = 1 << index;
        return (presentMask & mask) != 0;
    }

    public SparseFlagArray put(int slot, int state, int value) {
        // Slots of 10 or more are ignored, leaving masks and values untouched while still
        // returning this for chaining.
        if (slot < values.length) {
            int mask = 1 << slot;
            presentMask |= mask;
            if ((state & (1 << 0)) != 0) {
                valueMask |= mask;
            } else {
                valueMask &= ~mask;
            }

            if ((state & (1 << 1)) != 0) {
                typeMask |= mask;
            } else {
                typeMask &= ~mask;
            }

            values[slot] = value;
        }
        return this;
    }

}
