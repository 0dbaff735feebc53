/*
 * Supplies country suggestions to an auto-complete field, with each row showing a flag and the
 * country name in the default locale, built from the short name. countryFilter searches tempItems,
 * a copy of the starting list, and publishResults refills the adapter with the matches, so every
 * search starts from the full set. An optional IOnFilterCount listener hears each new search text.
 */
package de.dallavex.auto.ui.select.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import de.dallavex.auto.R;
import de.dallavex.auto.ui.select.interfaces.IOnFilterCount;
import de.dallavex.auto.ui.select.model.CountryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AutoCompliteAdapter extends ArrayAdapter<CountryModel> {
    private static final String TAG = AutoCompliteAdapter.class.getSimpleName();
    private List<CountryModel> items;
    /**
     * Copy made in the constructor; only filtering and getItemPosition read it, so clear() in
     * publishResults leaves the searched set intact.
     */
    private List<CountryModel> tempItems;
    private IOnFilterCount filterCountlistener;
    private List<CountryModel> suggestions;
    private Context context;

    public AutoCompliteAdapter(Context context, ArrayList<CountryModel> items) {
        super(context, 0, items);
        this.items = items;
        this.context = context;
        this.tempItems = new ArrayList<>(items);
        this.suggestions = new ArrayList<>();

    }

    public int getCount() {
        return items.size();
    }

    public CountryModel getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public Filter getFilter() {
        return countryFilter;
    }

    /**
     * Searches the full list, not the shown rows, using equals(); with no match it returns 0, the
     * same result as a match on the first item.
     */
    public int getItemPosition(CountryModel countryModel) {
        for (int i = 0; i < tempItems.size(); i++) {
            if (countryModel.equals(tempItems.get(i))) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.cell_autocompite_country, parent, false);
        }

        CountryModel country = getItem(position);
        TextView name = (TextView) convertView.findViewById(R.id.country_text);
        ImageView flag = (ImageView) convertView.findViewById(R.id.flag_image);
        flag.setImageResource(country.getFlagResource(convertView.getContext()));
        // An empty language with the short name as region yields the country name in the default
        // locale, e.g. "DE" shows "Germany" on an English device.
        Locale locale = new Locale("", country.shortName);
        name.setText(locale.getDisplayCountry());
        return convertView;
    }


    public void setFilterCountlistener(IOnFilterCount filterCountlistener) {
        this.filterCountlistener = filterCountlistener;
    }

    private Filter countryFilter = new Filter() {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // When a suggestion is picked, the field receives getCountryName, not the localized
            // name shown in the row.
            return ((CountryModel) resultValue).getCountryName();
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // performFiltering runs on the Filter's worker thread, so the listener is called off
            // the main thread; a null constraint is reported as an empty string.
            if (filterCountlistener != null) {
                filterCountlistener.onNewFilter(constraint == null
                        ? ""
                        : constraint.toString());
            }
            // Keep the countries whose display name starts with the constraint, skipping dividers (type 1)
            if (constraint != null) {

                suggestions = new ArrayList<>();
                for (CountryModel people : tempItems) {
                    if (people.type != 1) {

                        Locale locale = new Locale("", people.shortName);
                        // Case-insensitive prefix match: typing "ge" keeps a country shown as
                        // "Germany" but not "Algeria".
                        if (locale.getDisplayCountry().toLowerCase().startsWith(constraint.toString().toLowerCase())) {
                            suggestions.add(people);
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                // Each pass returns its own new suggestions list, which the next pass leaves
                // untouched.
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();

                return filterResults;
            } else {
                // A null constraint yields every element of tempItems, dividers included, unlike
                // the filtered branch.
                suggestions = new ArrayList<>();
                suggestions.addAll(tempItems);
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();

                return filterResults;

            }
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<CountryModel> filterList = (ArrayList<CountryModel>) results.values;
            // Runs on the main thread: old rows are cleared and the matches are added one by one;
            // zero matches leaves the list empty.
            if (results.count > 0) {
                clear();
                for (CountryModel countryModel : filterList) {
                    add(countryModel);
                    notifyDataSetChanged();
                }
            } else {
                clear();
                notifyDataSetChanged();
            }
        }
    };

}
