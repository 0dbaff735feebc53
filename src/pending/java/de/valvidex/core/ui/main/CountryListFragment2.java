/*
 * Shows a searchable list of countries for one data option. onCreateView inflates the layout,
 * colors the search icon, creates the CountryAdapter with this fragment as its selection listener
 * and attaches the search text listeners. onActivityCreated runs after it and fills the adapter
 * and the title from the arguments title_data, position_data and list_country_data. The adapter's
 * click handler reads position and listener back from this fragment to update the chosen option.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.R;

import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.ArrayList;

import app.core.CountryItem;
import app.core.CountrySearchActionListener;
import app.core.CountrySearchTextWatcher;

public class CountryListFragment2 extends Fragment implements CountryAdapter.SelectionListener {

    public static final int DEFAULT_POSITION = 0;

    public TextView titleView;

    /**
     * Index of the data option to update, read from position_data; Bundle.getInt gives 0 when the
     * key is absent.
     */
    public int position;
    /**
     * The adapter casts this listener to CountryListCallback when a country is picked.
     */
    public CountryListListener listener;
    public CountryAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with arguments; if getArguments returns null, these reads
        // throw NullPointerException.
        String title = getArguments().getString("title_data");

        this.position = getArguments().getInt("position_data");

        ArrayList<CountryItem> countries = getArguments().getParcelableArrayList("list_country_data");

        // Both lists start as the same list object, and CountryFilter later replaces only
        // filteredItems.
        adapter.allItems = countries;
        adapter.filteredItems = countries;
        adapter.notifyDataSetChanged();
        titleView.setText(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_idnow_list_country, container, false);
        titleView = view.findViewById(R.id.country_title);
        ImageView iconView = view.findViewById(R.id.country_search);
        iconView.setColorFilter(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY));
        RecyclerView recyclerView = view.findViewById(R.id.list_country);

        // use a linear layout logic
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new CountryAdapter(getContext());
        // Registering this fragment lets the adapter cast the listener back to
        // CountryListFragment2 on a click.
        adapter.listener = CountryListFragment2.this;

        recyclerView.setAdapter(adapter);
        EditText searchText = view.findViewById(R.id.search_text);
        searchText.addTextChangedListener(new CountrySearchTextWatcher(this));
        searchText.setOnEditorActionListener(new CountrySearchActionListener(this));

        IDnowCommonUtils.applyTypeface(getContext(), titleView, "regular");

        return view;
    }

    public interface CountryListListener {

    }
}
