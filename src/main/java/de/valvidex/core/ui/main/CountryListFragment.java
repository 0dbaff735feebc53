/*
 * Shows a RecyclerView of document option keys, looked up in a shared static cache by a long id
 * passed in the arguments. onCreateView builds the list view first. onActivityCreated then fetches
 * the map, wires an adapter with this fragment as its selection listener, and feeds it the keys. A
 * missing map yields an empty list rather than a failure.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.R;

import de.valvidex.ai.websocket.DocumentOption;

import java.util.ArrayList;
import java.util.Map;

import app.core.CountryCallback;
import app.BundleEncoder;

public class CountryListFragment extends Fragment implements CountryListAdapter.CountrySelectionListener {

    private static final String KEY_OPTION_DATA = "document_option_data";

    /**
     * Shared by all instances; its entries are read as a map keyed by the long argument stored
     * under KEY_OPTION_DATA.
     */
    public static BundleEncoder documentOptionCache = new BundleEncoder(2);

    public Map<String, DocumentOption> documentOptions;
    public ArrayList<String> documentKeys;
    public RecyclerView recyclerView;
    public CountryListAdapter adapter;
    public CountryCallback documentFilter;
    public CountryListListener listener;

    public interface CountryListListener {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Requires an arguments bundle. getLong returns 0 when the key is absent, and a missing
        // map entry leaves documentOptions null.
        documentOptions = (Map<String, DocumentOption>) ((Map) documentOptionCache.entries).get(getArguments().getLong(KEY_OPTION_DATA));
        documentFilter = new CountryCallback(1);
        // Key order follows the map's key-set iteration order, and that order is what the list
        // shows.
        documentKeys = documentOptions != null ? new ArrayList<>(documentOptions.keySet()) : new ArrayList<>();

        if (documentOptions != null && documentKeys.size() > 0) {
            documentOptions.get(documentKeys.get(0)).getDocumentTypes();
        }

        adapter = new CountryListAdapter(getContext(), documentFilter, documentOptions);
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        // Both adapter fields point at the same ArrayList instance of keys.
        adapter.filteredCountries = adapter.allCountries = documentKeys;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country_list, container, false);
        recyclerView = view.findViewById(R.id.list_country);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        return view;
    }
}
