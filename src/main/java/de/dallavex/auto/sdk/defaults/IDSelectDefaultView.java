/*
 * Builds a screen where the user picks a document type from a spinner and then a country from a
 * list or an autocomplete field. initView inflates the layout and wires the list, the field and
 * the continue button. initSpinner then fills the spinner, and each choice runs initEditText,
 * which gathers the matching countries and hands them to initCountrys. Picking a country in either
 * widget ends in setSelectItem, which stores it and shows the continue button. Typing resets the
 * choice through onFilterListener. initView must run before initSpinner, and setOnDoneListener
 * must run before continue is clicked.
 */
package de.dallavex.auto.sdk.defaults;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.auto.R;
import de.dallavex.auto.models.documents.CountryBLModel;
import de.dallavex.auto.models.documents.DocumentTypeBLModel;
import de.dallavex.auto.models.documents.RequiredDocumentBLModel;
import de.dallavex.auto.sdk.interfaces.ui.IIDSelectionView;
import de.dallavex.auto.ui.select.adapter.AutoCompliteAdapter;
import de.dallavex.auto.ui.select.adapter.CountriesAdapter;
import de.dallavex.auto.ui.select.adapter.CustomSpinnerAdapter;
import de.dallavex.auto.ui.select.model.CountryModel;
import de.dallavex.auto.ui.utils.CountryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class IDSelectDefaultView implements IIDSelectionView {
    private static final String TAG = "IDSelectDefaultView";
    /**
     * Rebuilt on every type change in initCountrys, so it always holds the countries of the type
     * currently shown.
     */
    private AutoCompliteAdapter autoCompliteAdapter;
    private AppCompatAutoCompleteTextView autoCompleteTextView;
    private RecyclerView recyclerView;
    private CountriesAdapter recyclerViewAdapter = new CountriesAdapter();
    private AppCompatButton continueButton;
    private Spinner spinner;
    /**
     * Entry chosen in the spinner and returned by getDocumentSelected; it keeps its last value
     * when the prompt row is chosen again.
     */
    private RequiredDocumentBLModel requiredDocumentBLModel;
    /**
     * Null until a country is picked, and cleared again by typing, a new type or an empty spinner
     * selection.
     */
    private CountryModel selectCountry;
    private View rootView;
    private List<RequiredDocumentBLModel> requiredDocumentBLModels;
    private Runnable onDone;

    /**
     * Compares ISO codes ignoring case against the current entry's countries and returns null when
     * none match, so requiredDocumentBLModel must already be set.
     */
    private CountryBLModel getCountryBlModel(CountryModel country) {
        for (CountryBLModel countryBLModel : requiredDocumentBLModel.countries) {
            if (country.shortName.equalsIgnoreCase(countryBLModel.isoCod))
                return countryBLModel;
        }
        return null;
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(rootView.getContext().INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the keyboard can be hidden only while the field is
        // attached to a window.
        imm.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);
    }

    private void initCountrys(ArrayList<CountryModel> countryList) {
        recyclerViewAdapter.update(countryList);
        // Drawables are set only on the right, so any flag left over from an earlier choice is
        // removed.
        autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_gray_24dp, 0);
        List<String> countryNames = new ArrayList<>(countryList.size());
        for (CountryModel country : countryList) {
            if (country.shortName == null)
                continue;
            Locale obj = new Locale("", country.shortName);
            countryNames.add(obj.getDisplayCountry());
        }
        autoCompliteAdapter = new AutoCompliteAdapter(rootView.getContext(), countryList);
        autoCompleteTextView.setAdapter(autoCompliteAdapter);
        autoCompleteTextView.setDropDownBackgroundResource(android.R.color.transparent);
        // Each filter run reports the typed text back, so typing can undo a previous choice.
        autoCompliteAdapter.setFilterCountlistener(this::onFilterListener);
        recyclerView.setVisibility(View.VISIBLE);
        // Passing false clears the text without starting a filter pass, so the dropdown does not
        // open on an empty field.
        autoCompleteTextView.setText("", false);
        continueButton.setVisibility(View.GONE);
        // A new country list invalidates the old choice, so continue stays hidden until a country
        // is picked again.
        selectCountry = null;
    }


    /**
     * Null means the prompt row was chosen, and the whole country step is hidden. Otherwise the
     * countries of every entry with this type are merged, except that a custom type uses only the
     * chosen entry. If several entries share a non-custom type, the last one becomes
     * requiredDocumentBLModel.
     */
    private void initEditText(DocumentTypeBLModel documentTypeBLModel) {
        if (documentTypeBLModel == null) {
            recyclerView.setVisibility(View.INVISIBLE);
            autoCompleteTextView.setVisibility(View.INVISIBLE);
            continueButton.setVisibility(View.INVISIBLE);
            return;
        }
        ArrayList<CountryModel> countryList = new ArrayList<>();
        for (RequiredDocumentBLModel model : requiredDocumentBLModels) {
            // For a custom type only the entry the spinner listener has just stored matches, so
            // two custom entries with the same type never merge their countries.
            if (model.documentType.equals(documentTypeBLModel)
                    && (!DocumentTypeBLModel.CUSTOM.equals(documentTypeBLModel) || model == requiredDocumentBLModel)) {
                requiredDocumentBLModel = model;
                for (CountryBLModel country : model.countries)
                    countryList.add(new CountryModel(country.isoCod, country.priority));
            }
        }
        // Sorting uses CountryModel's own ordering, so the list order depends on that class and
        // not on the order of the entries.
        Collections.sort(countryList);
        for (int i = 0; i < countryList.size(); i++) {
            if (countryList.get(i).priority > 0) {
                String countryName = countryList.get(i).shortName;
                long priority = countryList.get(i).priority;
            }
        }
        CountryUtils.addDivider(countryList);
        initCountrys(countryList);
        // Shown again here because choosing the prompt row leaves both widgets invisible.
        recyclerView.setVisibility(View.VISIBLE);
        autoCompleteTextView.setVisibility(View.VISIBLE);
    }

    private void onDone(View view) {
        onDone.run();
    }

    private void onFilterListener(String string) {
        // The changes are posted to the main thread's queue, so they reach the views on the UI
        // thread whatever thread the filter reports from.
        new Handler(Looper.getMainLooper()).post(() -> {
            selectCountry = null;
            continueButton.setVisibility(View.GONE);
            autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_drop_down_gray_24dp, 0);
            // Blank or whitespace-only text such as "  " shows the full list again; text such as
            // "Ge" hides it and leaves only the dropdown.
            recyclerView.setVisibility((string == null || string.trim().isEmpty()) ? View.VISIBLE : View.GONE);
        });
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the adapter's current filtered items, not the full country list.
        setSelectItem(autoCompliteAdapter.getItem(position));
    }

    private void onRecycleItemClick(CountryModel country) {
        selectCountry = country;
        // Filtering is switched off for this text, so onFilterListener does not fire and clear the
        // country just picked.
        autoCompleteTextView.setText(country.getCountryName(), false);
        // Puts the cursor after the country name.
        autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
        setSelectItem(country);
    }

    private void setSelectItem(CountryModel country) {
        selectCountry = country;
        Drawable drawable = null;
        // A resource id of 0 means the country has no flag, so the left drawable stays null.
        if (country.getFlagResource(rootView.getContext()) != 0) {
            drawable = rootView.getResources().getDrawable(country.getFlagResource(rootView.getContext()));
            // The flag is drawn at 60% of its natural size, e.g. 40x30 becomes 24x18 after the int
            // cast.
            drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * .6), (int) (drawable.getIntrinsicHeight() * .6));
        }
        Drawable arrowDrawable = rootView.getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray_24dp);
        arrowDrawable.setBounds(0, 0, arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
        // setCompoundDrawables uses the bounds already on each drawable, which is why both bounds
        // are set above.
        autoCompleteTextView.setCompoundDrawables(drawable, null, arrowDrawable, null);
        hideKeyboard();
        continueButton.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    //Interface methods

    @Override
    public CountryModel getCountrySelected() {
        // Null until a country is picked in the list or the dropdown.
        return selectCountry;
    }

    @Override
    public RequiredDocumentBLModel getDocumentSelected() {
        return requiredDocumentBLModel;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initSpinner(ArrayList<RequiredDocumentBLModel> requiredDocumentBLModels) {
        this.requiredDocumentBLModels = requiredDocumentBLModels;
        ArrayList<String> spinnerData = new ArrayList<>();
        // Index 0 is the prompt row, so spinner positions are one ahead of indexes in
        // requiredDocumentBLModels.
        spinnerData.add(rootView.getResources().getString(R.string.select_document));
        // Only ID card, custom and passport entries add a row, and each adds one: translated text
        // for the fixed types and the entry's own label for custom ones.
        for (RequiredDocumentBLModel model : requiredDocumentBLModels) {
            if (model.documentType.equals(DocumentTypeBLModel.ID_CARD)) {
                spinnerData.add(rootView.getContext().getResources().getString(R.string.id_card));
            }
            if (model.documentType.equals(DocumentTypeBLModel.CUSTOM)) {
                spinnerData.add(model.label);
            }
            if (model.documentType.equals(DocumentTypeBLModel.PASSPORT)) {
                spinnerData.add(rootView.getContext().getResources().getString(R.string.passport));
            }
        }
        // The country step stays hidden until a real type is chosen.
        recyclerView.setVisibility(View.INVISIBLE);
        autoCompleteTextView.setVisibility(View.INVISIBLE);
        CustomSpinnerAdapter spinnerAdapter = new CustomSpinnerAdapter(rootView.getContext(), spinnerData);
        spinner.setAdapter(spinnerAdapter);
        spinner.setPopupBackgroundResource(android.R.color.transparent);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    initEditText(null);
                    return;
                }
                // Position minus one maps back to the entry, which assumes each entry added
                // exactly one row above.
                RequiredDocumentBLModel selectedModel = requiredDocumentBLModels.get(position - 1);
                // Stored before initEditText runs because the custom-type filter compares entries
                // against this field.
                requiredDocumentBLModel = selectedModel;
                DocumentTypeBLModel selectedType = selectedModel.documentType;
                initEditText(selectedType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                recyclerView.setVisibility(View.GONE);
                autoCompleteTextView.setVisibility(View.GONE);
                selectCountry = null;
            }

        });
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // Inflated with no parent, so the caller places the view returned by getView.
        rootView = inflater.inflate(R.layout.screen_selection_document, null, false);
        recyclerView = rootView.findViewById(R.id.country_recycle);
        autoCompleteTextView = rootView.findViewById(R.id.country_edit_text);
        continueButton = rootView.findViewById(R.id.continue_button);
        spinner = rootView.findViewById(R.id.type_selection_spinner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
        recyclerView.addItemDecoration(divider);
        recyclerViewAdapter.setOnItemClickListener(this::onRecycleItemClick);

        autoCompleteTextView.requestFocus();
        // Suggestions start after one typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setOnItemClickListener(this::onItemClick);
        // The continue button calls the runnable from setOnDoneListener without a null check.
        continueButton.setOnClickListener(this::onDone);
    }

    @Override
    public void setOnDoneListener(Runnable runnable) {
        this.onDone = runnable;
    }
}
