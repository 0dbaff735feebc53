/*
 * Stateless formatting helpers: code lookups that accept only codes 1 and 2, string concatenation
 * and currency formatting.
 */
package app.core;

import androidx.fragment.app.Fragment;

import java.text.NumberFormat;
import java.util.Currency;

public final class FormatUtils {
    public static int[] defaultRoundingModes() {
        return ArrayUtils.range(2);
    }

    /**
     * Identity mapping for codes 1 and 2; any other code, such as 0, throws a NullPointerException
     * through throw null.
     */
    public static int sizeFor(final int model) {
        final int modelName;
        switch (model) {
            case 1:
                modelName = 1;
                break;
            case 2:
                modelName = 2;
                break;
            default:
                throw null;
        }
        return modelName;
    }

    /**
     * Returns 150 for code 1 and 400 for code 2; other codes throw in the same way as sizeFor.
     */
    public static long durationFor(final int name) {
        final long duration;
        switch (name) {
            case 1:
                duration = 150L;
                break;
            case 2:
                duration = 400L;
                break;
            default:
                throw null;
        }
        return duration;
    }

    /**
     * The fragment is rendered through string concatenation, so a null fragment appears as "null".
     */
    public static String concat(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String formatCurrency(String currencyCode, NumberFormat format, double amount, String message) {
        // Changes the currency of the passed format, so the caller's NumberFormat keeps it
        // afterwards; an unknown code makes Currency.getInstance throw IllegalArgumentException.
        format.setCurrency(Currency.getInstance(currencyCode));
        String formatted = format.format(amount);
        NullChecks.checkNotNullValue(formatted, message);
        return formatted;
    }

    public static StringBuilder builderOf(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }
}
