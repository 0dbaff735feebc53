package app.core;

import com.we.weshare.R;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/** A country of the flag table: its two-letter code, name and flag. */
public class CountryInfo {

    /** Every ISO country, sorted by code; the flags' art is not here, each shows the placeholder. */
    public static final CountryInfo[] countries = table();

    public String code;
    public String name;
    public int imageResource;

    private static CountryInfo[] table() {
        String[] codes = Locale.getISOCountries();
        CountryInfo[] table = new CountryInfo[codes.length];
        for (int i = 0; i < codes.length; i++) {
            CountryInfo info = new CountryInfo();
            info.code = codes[i];
            info.name = new Locale("", codes[i]).getDisplayName();
            info.imageResource = R.drawable.country_flag;
            table[i] = info;
        }
        Arrays.sort(table, new CountryComparator());
        return table;
    }

    /** Orders countries by their code, the order of the table. */
    public static class CountryComparator implements Comparator<CountryInfo> {
        @Override
        public int compare(CountryInfo a, CountryInfo b) {
            return a.code.compareTo(b.code);
        }
    }
}
