/*
 * Integer division and base-2 logarithm with an explicit RoundingMode. divide takes Java's
 * truncated quotient and then decides, from the mode, the sign of the exact result and the size of
 * the remainder, whether to step one unit away from zero. log2 gets the floor or ceiling from the
 * count of leading zeros, and for the half modes it compares x with a fixed threshold.
 */
package app.core;

import java.math.RoundingMode;
import java.util.Objects;

public final class IntRounding {

    public static int divide(int p, int q, RoundingMode mode) {
        int b = RoundingSupport.flag;
        Objects.requireNonNull(mode);
        // Checked before dividing, so a zero divisor throws ArithmeticException with a message.
        if (q == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int div = p / q;
        // The remainder carries the sign of p, because Java division truncates toward zero.
        int rem = p - q * div;
        if (rem == 0) {
            return div;
        }
        boolean increment = true;
        // 1 when the exact quotient is positive, -1 when it is negative
        int signum = (p ^ q) >> 31 | 1;
        switch (mode) {
            // Reaching this point means the remainder is nonzero, so UNNECESSARY always throws.
            case UNNECESSARY:
                if (rem != 0) {
                    increment = false;
                }
                if (!increment) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                increment = false;
                break;
            case DOWN:
                increment = false;
                break;
            case FLOOR:
                // Example: -7 / 2 truncates to -3 with signum -1, so FLOOR keeps the increment and
                // returns -4.
                if (signum < 0) {
                    break;
                }
                increment = false;
                break;
            case UP:
                break;
            case CEILING:
                if (signum > 0) {
                    break;
                }
                increment = false;
                break;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                {
                    int abs = Math.abs(rem);
                    // compares the remainder with half of the divisor
                    int cmpToHalf = abs - (Math.abs(q) - abs);
                    if (cmpToHalf == 0
                            ? mode == RoundingMode.HALF_UP
                            || (mode == RoundingMode.HALF_EVEN & (div & 1) != 0) : cmpToHalf > 0) {
                        break;
                    }
                    increment = false;
                    break;
                }
            default:
                throw new AssertionError();
        }
        return increment ? div + signum : div;
    }

    public static int log2(int x, RoundingMode mode) {
        // Non-positive input throws before any mode is examined.
        if (x <= 0) {
            throw new IllegalArgumentException(new StringBuilder(27).append("x").append(" (").append(x)
                    .append(") must be > 0").toString());
        }
        switch (mode) {
            case UNNECESSARY:
                // x & (x - 1) is zero only for a power of two, so for example 8 passes and 6
                // throws.
                if (!(x > 0 & (x & (x - 1)) == 0)) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                break;
            case DOWN:
            case FLOOR:
                break;
            case UP:
            case CEILING:
                // Taking the floor log of x - 1 and adding one gives the ceiling. Example: x = 5
                // gives 32 - 29 = 3, and x = 1 gives 0.
                return 32 - Integer.numberOfLeadingZeros(x - 1);
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                {
                    int leadingZeros = Integer.numberOfLeadingZeros(x);
                    // rounds up when x lies above the unsigned threshold 0xB504F333 shifted to its magnitude
                    return 31 - leadingZeros + (((-1257966797 >>> leadingZeros) - x) >>> 31);
                }
            default:
                throw new AssertionError();
        }
        // Example: x = 5 has 29 leading zeros, so the floor result is 2.
        return 31 - Integer.numberOfLeadingZeros(x);
    }
}
