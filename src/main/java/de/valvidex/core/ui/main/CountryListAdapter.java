/*
 * Backs the searchable country list: rows show a country name and its flag, and the tapped row is
 * highlighted. A tap also pushes that country's document data into a chain of objects reached
 * through the listener: a CountryListFragment, its DocumentPagerAdapter and that adapter's
 * IdSelectionFragment. It then rebuilds the grouped document-type list shown by the pager's
 * DocumentTypeFragment. Rows come from filteredCountries, which CountryListFilter replaces on each
 * search; allCountries stays the unfiltered source.
 */
package de.valvidex.core.ui.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.R;

import de.valvidex.ai.websocket.DocumentOption;
import de.valvidex.ai.websocket.DocumentType;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.core.CountryCallback;
import app.core.CountryInfo;
import app.core.DocumentTypeAdapter;
import app.core.DocumentTypeGrouper;
import app.core.FragmentNavigator;

public class CountryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Full list of country display names; CountryListFilter reads it and never writes it.
     */
    public ArrayList<String> allCountries = new ArrayList<>();
    /**
     * List that rows are bound from; CountryListFilter assigns a new list here when results are
     * published.
     */
    public ArrayList<String> filteredCountries = new ArrayList<>();

    /**
     * Position of the highlighted row in filteredCountries; -1 highlights none.
     */
    public int selectedPosition = -1;
    public CountryCallback host;
    public CountrySelectionListener listener;

    public LayoutInflater inflater;
    public Context context;

    /**
     * Overwritten with the row's country on every bind, so it holds the last row bound, not the
     * tapped one.
     */
    public String selectedCountry;

    /**
     * Keyed by the same display names as the lists; a name with no entry makes the lookup in
     * onBindViewHolder return null.
     */
    public Map<String, DocumentOption> countryDocuments;

    public interface CountrySelectionListener {
    }

    public CountryListAdapter(Context context, CountryCallback onCountrySelection, Map<String, DocumentOption> countryDocuments) {
        this.inflater = LayoutInflater.from(context);
        this.host = onCountrySelection;
        this.countryDocuments = countryDocuments;
        this.context = context;
    }


    @Override
    public Filter getFilter() {
        // Each call builds a new filter that works on this adapter's lists.
        return new CountryListFilter(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a holder asked to bind past the end of the current filtered list.
        if (position < FragmentNavigator.size(filteredCountries)) {
            CountryViewHolder countryHolder = (CountryViewHolder) holder;
            final TextView textView = countryHolder.nameView;

            final ImageView imageView = countryHolder.flagView;
            final ViewGroup layout = countryHolder.itemRoot;
            selectedCountry = filteredCountries.get(position);
            textView.setText(selectedCountry);
            String fullCountryCode = countryDocuments.get(selectedCountry).getCountryCode();
            // Keeps the text after the last dot, upper-cased in the root locale: "x.de" gives
            // "DE", and a code with no dot is kept whole because lastIndexOf returns -1 and the
            // substring starts at 0.
            String countryCode = fullCountryCode.substring(fullCountryCode.lastIndexOf(".") + 1).toUpperCase(Locale.ROOT);
            // Look up the flag by binary search over the sorted country table
            CountryInfo lookupKey = new CountryInfo();
            lookupKey.code = countryCode;
            // Fills the key's name with the platform's display name for that region when the name
            // is null or empty.
            if (TextUtils.isEmpty(lookupKey.name)) {
                lookupKey.name = new Locale("", countryCode).getDisplayName();
            }
            CountryInfo[] countries = CountryInfo.countries;
            // The binary search needs CountryInfo.countries to be sorted in CountryComparator's
            // order; a negative index means no match, and the row then shows the loading icon.
            int index = Arrays.binarySearch(countries, lookupKey, new CountryInfo.CountryComparator());
            final CountryInfo country;
            if (index < 0) {
                country = null;
            } else {
                country = countries[index];
            }
            imageView.setImageResource(country != null ? country.imageResource : R.drawable.icon_loading);

            // Only the row at selectedPosition gets the bold typeface and highlight colour; every
            // other row is reset, because holders are reused across positions.
            if (selectedPosition == position) {
                IDnowCommonUtils.applyTypeface(this.context, textView, "bold");
                layout.setBackgroundColor(this.context.getResources().getColor(R.color.idnow_country_item_highlight));
            } else {
                textView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.TEXT));
                IDnowCommonUtils.applyTypeface(this.context, textView, "regular");
                layout.setBackgroundColor(this.context.getResources().getColor(R.color.idnow_seach_field_bg));

            }
        }

        // A new listener is attached on every bind and replaces the NoOpClickListener set when the
        // holder was created.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public int position;

            {
                // The initializer runs when the listener is built during binding, so it keeps the
                // adapter position at bind time, not at tap time.
                this.position = holder.getAdapterPosition();
            }

            @Override
            public void onClick(View view) {
                selectedPosition = this.position;
                // Rebinds every row so the highlight moves to the tapped row.
                notifyDataSetChanged();
                // Without a listener a tap only moves the highlight.
                if (listener != null) {
                    Objects.requireNonNull(host);
                    // A stored position that is no longer inside the filtered list falls back to
                    // the first entry.
                    if (this.position >= FragmentNavigator.size(filteredCountries)) {
                        this.position = 0;
                    }
                    String country = filteredCountries.get(this.position);
                    // The listener must be a CountryListFragment whose listener is the
                    // DocumentPagerAdapter, and that adapter's host an IdSelectionFragment, or
                    // these casts throw.
                    CountryListFragment picker = (CountryListFragment) listener;
                    DocumentPagerAdapter controller = (DocumentPagerAdapter) picker.listener;
                    // The pager's tag and type list are both taken from the tapped country's
                    // DocumentOption.
                    controller.documentTag = controller.documentOptions.get(country).getCountryCode();
                    controller.documentTypes = controller.documentOptions.get(country).getDocumentTypes();
                    DocumentPagerAdapter.DocumentSelectionListener selectionListener = controller.selectionHost;
                    String countryCode = controller.documentTag;
                    IdSelectionFragment selectionFragment = (IdSelectionFragment) selectionListener;
                    // The issuer becomes the country code and the search field text becomes the
                    // tapped name.
                    selectionFragment.selectedIssuer = countryCode;
                    selectionFragment.searchQuery = country;
                    // Continue is enabled only while the screen takes input and the country code
                    // is non-empty.
                    if (selectionFragment.interactionEnabled && !TextUtils.isEmpty(countryCode)) {
                        selectionFragment.continueButton.setEnabled(true);
                    }
                    // Builds the type groups again for this country; because LinkedHashMap keeps
                    // insertion order, they appear as passport, driver's licence, residence
                    // permit, then ID document, each under its translation key.
                    DocumentTypeGrouper grouper = new DocumentTypeGrouper(controller.documentTypes, 5);
                    DocumentTypeFragment documentTypeFragment = controller.typesFragment;
                    LinkedHashMap groups = new LinkedHashMap<>();
                    ArrayList passports = new ArrayList<>();
                    DocumentType passport = DocumentType.PASSPORT;
                    // Passport has a single type, so it is passed as both members of the pair.
                    grouper.addAvailable(passports, passport, passport);
                    grouper.putGroup(groups, passports, "idnow.platform.classification.idselection.typegroup.passport");
                    ArrayList driversLicenses = new ArrayList<>();
                    grouper.addAvailable(driversLicenses, DocumentType.DRIVERS_LICENSE, DocumentType.DRIVERS_LICENSE_PAPER);
                    grouper.putGroup(groups, driversLicenses, "idnow.platform.classification.idselection.typegroup.license.driver");
                    ArrayList residencePermits = new ArrayList<>();
                    grouper.addAvailable(residencePermits, DocumentType.RESIDENCE_PERMIT, DocumentType.RESIDENCE_PERMIT_PAPER);
                    grouper.putGroup(groups, residencePermits, "idnow.platform.classification.idselection.typegroup.residence.permit");
                    ArrayList idCards = new ArrayList<>();
                    grouper.addAvailable(idCards, DocumentType.IDCARD, DocumentType.IDCARD_PAPER);
                    grouper.putGroup(groups, idCards, "idnow.platform.classification.idselection.typegroup.id.document");
                    documentTypeFragment.documentTypesByGroup = groups;
                    // The titles are copied from the keys, so they keep the same order as the
                    // groups.
                    documentTypeFragment.groupTitles = new ArrayList<>(groups.keySet());
                    // A new adapter replaces the list's old one, so the expandable list shows only
                    // the new country's groups.
                    DocumentTypeAdapter adapter = new DocumentTypeAdapter(documentTypeFragment.getActivity(), documentTypeFragment.groupTitles, groups);
                    documentTypeFragment.expandableList.setAdapter(adapter);
                    IDnowCommonUtils.hideKeyboard(picker.getContext(), selectionFragment.searchInput);
                }
            }
        });
    }


    /**
     * Caches the row's views so binding doesn't look them up each time.
     */
    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView flagView;
        public ConstraintLayout itemRoot;


        public CountryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.country_item);

            flagView = itemView.findViewById(R.id.idnow_country_flag);

            itemView.findViewById(R.id.divider);
            itemRoot = itemView.findViewById(R.id.country_item_root);

            // A tap does nothing until onBindViewHolder sets the real listener.
            itemView.setOnClickListener(new NoOpClickListener());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View rowView = this.inflater.inflate(R.layout.country_item_layout, parent, false);
        return new CountryViewHolder(rowView);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count follows the current search.
        return FragmentNavigator.size(filteredCountries);
    }


}
