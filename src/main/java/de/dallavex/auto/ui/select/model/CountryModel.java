/*
 * Holds one row of a country list, which is either a country or a divider as set by type. The
 * display name comes from Locale and the flag from a drawable naming convention. Sorting puts
 * items with a nonzero priority first in ascending order, puts zero-priority items last, and
 * breaks ties by display name.
 */
package de.dallavex.auto.ui.select.model;

import android.content.Context;

import java.util.Locale;


public class CountryModel implements Comparable<CountryModel> {
    public static final int COUNTRY_TYPE = 0;
    public static final int DEVIDER_TYPE = 1;

    private static final String TAG = "CountryModel";

    public String shortName;
    public long priority;
    /**
     * type is COUNTRY_TYPE when built with the two-argument constructor and DEVIDER_TYPE when
     * built with the no-argument one.
     */
    public int id, type;

    public CountryModel() {
        type = DEVIDER_TYPE;
    }

    public CountryModel(String shortName, int priority) {
        this.shortName = shortName;
        this.priority = priority;
        type = COUNTRY_TYPE;
    }

    private static int getDrawableIdByName(Context context, String name) {
        // For shortName "DE" this looks up drawable "autoid_de_flag". getIdentifier returns 0 when
        // no such resource exists.
        return context.getResources().getIdentifier(new StringBuilder("autoid_").append(name.toLowerCase(Locale.ROOT)).append("_flag").toString(),
                "drawable", context.getPackageName());
    }

    public String getCountryName() {
        // The country name is localized to the device's default locale, which also affects the
        // sort order.
        return new Locale("", shortName).getDisplayCountry();
    }

    public int getFlagResource(Context context) {
        return getDrawableIdByName(context, shortName);
    }

    @Override
    public int compareTo(CountryModel model) {
        // With priorities 2 and 5, the item with 2 comes first. With 0 and 3, the 0 item sorts
        // after. With equal priorities, display names are compared ignoring case.
        if (this.priority == model.priority) return this.getCountryName().compareToIgnoreCase(model.getCountryName());
        else if (this.priority == 0) return +1;
        else if (model.priority == 0) return -1;
        else return Long.compare(this.priority, model.priority);
    }

}
