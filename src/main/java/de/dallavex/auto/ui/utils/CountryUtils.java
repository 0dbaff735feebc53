package de.dallavex.auto.ui.utils;

import de.dallavex.auto.ui.select.model.CountryModel;

import java.util.List;

public final class CountryUtils {
    private CountryUtils() {
    }

    /**
     * In a sorted list the countries with a priority come first; a divider row goes between them
     * and the rest. Nothing is added when only one of the two groups is present.
     */
    public static void addDivider(List<CountryModel> countries) {
        for (int i = 1; i < countries.size(); i++) {
            if (countries.get(i - 1).priority != 0 && countries.get(i).priority == 0) {
                countries.add(i, new CountryModel());
                return;
            }
        }
    }
}
