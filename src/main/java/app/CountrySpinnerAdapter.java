package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Comparator;

import app.core.CountryDialCodes;
import app.core.DialCodeEntry;

/**
 * The country spinner of the signing number screen over the app's dial code table
 * (CountryDialCodes): position 0 is the placeholder, position n the country countries[n - 1];
 * getItem counts from the first country (the screen reads position - 1).
 */
public class CountrySpinnerAdapter extends BaseAdapter {

    public static DialCodeEntry[] countries = new CountryDialCodes().getCountryCodes().toArray(new DialCodeEntry[0]);

    /** The first country whose dial code ("+49") is the prefix, or null. */
    public static DialCodeEntry findByPrefix(String prefix) {
        for (DialCodeEntry country : countries) {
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

    public final LayoutInflater inflater;

    public CountrySpinnerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return countries.length + 1;
    }

    @Override
    public Object getItem(int index) {
        return countries[index];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        DialCodeEntry country = position == 0 ? null : countries[position - 1];
        view.setText(country == null ? "" : country.getIsoCode() + " " + country.dialCode());
        return view;
    }
}
