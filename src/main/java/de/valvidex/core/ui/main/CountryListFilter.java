/*
 * Filters the adapter's country names by the search text and publishes the result as the adapter's
 * visible list. The matching runs in performFiltering, and publishResults swaps in the new list
 * and refreshes every row.
 */
package de.valvidex.core.ui.main;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

public class CountryListFilter extends Filter {
    public final CountryListAdapter owner;

    public CountryListFilter(CountryListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        String filterString = charSequence.toString();
        Object results;
        if (filterString.isEmpty()) {
            // An empty query returns allCountries itself, so after publishing, the adapter's two
            // lists are the same object.
            results = this.owner.allCountries;
        } else {
            ArrayList<String> filteredList = new ArrayList();
            Iterator it = this.owner.allCountries.iterator();
            while (it.hasNext()) {
                String country = (String) it.next();
                // A case-insensitive prefix match using the default locale: "ge" matches "Germany"
                // but not "Niger".
                if (country.toLowerCase().startsWith(filterString.toLowerCase())) {
                    filteredList.add(country);
                }
            }
            results = filteredList;
        }

        Filter.FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = results;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // Replaces the list reference and rebinds every row.
        this.owner.filteredCountries = (ArrayList) filterResults.values;
        this.owner.notifyDataSetChanged();
    }
}
