/*
 * Filters the owning CountryAdapter's countries by case-insensitive label prefix. performFiltering
 * builds the result from allItems, and publishResults swaps it in as filteredItems and refreshes
 * the list. Android's Filter runs the first off the UI thread and the second on it.
 */
package de.valvidex.core.ui.main;

import android.widget.Filter;

import java.util.ArrayList;

import app.core.CountryItem;

public class CountryFilter extends Filter {
    public final CountryAdapter owner;

    public CountryFilter(CountryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        String input = charSequence.toString();
        FilterResults filterResults = new FilterResults();
        // An empty query returns the allItems list itself, so filteredItems then shares that list.
        // For example, the query "ge" keeps "Germany" but not "Algeria".
        if (input.isEmpty()) {
            filterResults.values = owner.allItems;
        } else {
            ArrayList<CountryItem> filteredsList = new ArrayList<CountryItem>();
            for (CountryItem option : owner.allItems) {
                if (option.label.toLowerCase().startsWith(input.toLowerCase())) {
                    filteredsList.add(option);
                }
            }
            filterResults.values = filteredsList;
        }
        return filterResults;

    }

    @Override
    public void publishResults(CharSequence charSequence, FilterResults filterResults) {
        owner.filteredItems = (ArrayList<CountryItem>) filterResults.values;
        owner.notifyDataSetChanged();
    }
}
