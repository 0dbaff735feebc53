package app.core;

import java.util.Comparator;

/**
 * The countries of the signing number screen: the app's dial code table (CountryDialCodes), one
 * array shared with its spinner (CountrySpinnerAdapter.countries).
 */
public final class CountryInfo {

    public static final DialCodeEntry[] all = new CountryDialCodes().getCountryCodes().toArray(new DialCodeEntry[0]);

    /** The first country whose dial code ("+49") is the prefix, or null. */
    public static DialCodeEntry findByPrefix(String prefix) {
        for (DialCodeEntry country : all) {
            if (country.dialCode().equals(prefix)) {
                return country;
            }
        }
        return null;
    }

    public static class ByDialCodeComparator implements Comparator<DialCodeEntry> {
        @Override
        public int compare(DialCodeEntry first, DialCodeEntry second) {
            return first.dialCode().compareTo(second.dialCode());
        }
    }

    private CountryInfo() {
    }
}
