/*
 * Decodes zigzag-encoded numbers to signed values: 4 gives 2, and 3 gives -2.
 */
package app.core;

public class ZigZag {
    public static int decodeInt(int n) {
        return -(n & 1) ^ n >>> 1;
    }

    public static long decodeLong(long n) {
        return -(n & 1L) ^ n >>> 1;
    }
}
