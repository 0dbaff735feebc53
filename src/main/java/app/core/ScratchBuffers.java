/*
 * Holds a four-int array and a StringBuilder that callers can reuse as scratch space.
 */
package app.core;

public final class ScratchBuffers {
     public final int[] scratchInts = new int[4];
     public final StringBuilder scratchBuilder = new StringBuilder();

}
