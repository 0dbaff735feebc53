/*
 * Drives a country picker. initView inflates the layout and wires the list, the autocomplete field
 * and the continue button. initTranslate then fills both the list and the autocomplete adapter
 * from the countries of a RequiredDocumentBLModel. Picking a country from either the list or a
 * suggestion goes through setSelectItem, which stores it, shows its flag, hides the list and
 * reveals the continue button. Each filter pass clears the selection and hides the button again.
 * initView must run before initTranslate, because initTranslate uses the inflated views and their
 * context.
 */
package de.dallavex.auto.sdk.defaults;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.dallavex.auto.R;
import de.dallavex.auto.models.documents.CountryBLModel;
import de.dallavex.auto.models.documents.RequiredDocumentBLModel;
import de.dallavex.auto.sdk.interfaces.ui.IDLSelectionView;
import de.dallavex.auto.ui.select.adapter.AutoCompliteAdapter;
import de.dallavex.auto.ui.select.adapter.CountriesAdapter;
import de.dallavex.auto.ui.select.model.CountryModel;
import de.dallavex.auto.ui.utils.CountryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class DriverSelectionDefaultView implements IDLSelectionView {

    private View rootView;

    private AppCompatButton continueButton;

    private AutoCompleteTextView autoCompleteTextView;

    private RecyclerView recyclerView;

    private AutoCompliteAdapter autoCompliteAdapter;
    /**
     * Null until a country is picked, and reset to null whenever the filter callback fires, so
     * getSelectCountry can return null.
     */
    private CountryModel selectCountry;

    /**
     * Must be set through setOnNextClick before the continue button is clicked, because
     * onNext(View) runs it without a null check.
     */
    private Runnable onNext;

    private RequiredDocumentBLModel requiredDocumentBLModel;

    private CountriesAdapter recyclerViewAdapter = new CountriesAdapter();

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(autoCompleteTextView.getWindowToken(), 0);

    }

    private AdapterView.OnItemClickListener onItemClick() {
        // The item is read from the autocomplete adapter, so it is the filtered suggestion that
        // was tapped, not an entry at that position in the full list.
        return (parent, view, position, id) -> setSelectItem(autoCompliteAdapter.getItem(position));
    }

    private void onNext(View v) {
        onNext.run();
    }

    private void onRecycleItemClick(CountryModel model) {
        selectCountry = model;
        // Passing false stops AutoCompleteTextView from filtering on this text change, so the
        // filter callback does not immediately clear the selection made here. The cursor is then
        // moved to the end of the text.
        autoCompleteTextView.setText(model.getCountryName(), false);
        autoCompleteTextView.setSelection(autoCompleteTextView.getText().length());
        setSelectItem(model);
    }

    /**
     * Multiplies by the screen density. For example, 40 dp at density 2.0 gives 80 px.
     */
    public static float pxFromDp(final Context context, final float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Runs after each filter pass. It drops the selection, hides continue and removes the flag,
     * leaving only the arrow. The full list is shown only while the typed text is null or blank.
     */
    private void resetOnFilter(String article) {
        selectCountry = null;
        continueButton.setVisibility(View.GONE);
        autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_arrow_drop_down_gray_24dp,
                0);
        recyclerView.setVisibility(article == null || article.trim().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onFilterListener(String word) {
        // Views are updated on the main thread
        new Handler(Looper.getMainLooper()).post(() -> resetOnFilter(word));
    }

    private void setSelectItem(CountryModel item) {
        selectCountry = item;

        Drawable left = null;
        // A flag resource id of 0 means no flag, so the left drawable stays null and only the
        // arrow is shown.
        if (item.getFlagResource(rootView.getContext()) != 0) {
            left = rootView.getResources().getDrawable(item.getFlagResource(rootView.getContext()));
            // setCompoundDrawables uses each drawable's own bounds, so both get explicit bounds:
            // the flag a 40 dp square, the arrow its intrinsic size.
            int iconSize = (int) pxFromDp(rootView.getContext(), 40f);
            left.setBounds(0, 0, iconSize, iconSize);
        }
        Drawable arrow = rootView.getResources().getDrawable(R.drawable.ic_arrow_drop_down_gray_24dp);
        arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
        autoCompleteTextView.setCompoundDrawables(
                left,
                null,
                arrow,
                null);
        hideKeyboard();
        continueButton.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public CountryModel getSelectCountry() {
        return selectCountry;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initTranslate(RequiredDocumentBLModel model) {

        requiredDocumentBLModel = model;

        // Init Recycler View
        ArrayList<CountryModel> countries = new ArrayList<>();

        // Each entry keeps only the ISO code and priority. The list is then put in CountryModel's
        // natural order before the divider helper and the list adapter receive it.
        for (CountryBLModel cbm : model.countries) {
            CountryModel cm = new CountryModel(cbm.isoCod, cbm.priority);
            countries.add(cm);
        }

        Collections.sort(countries);
        CountryUtils.addDivider(countries);
        recyclerViewAdapter.update(countries);

        // Init Auto Complete View
        ArrayList<String> articles = new ArrayList<>(countries.size());

        for (CountryModel model1 : countries) {
            if (model1.shortName == null)
                continue;
            Locale loc1 = new Locale("", model1.shortName);

            //Fetch the country name using getDisplayCountry()
            String countryName = loc1.getDisplayCountry();
            articles.add(countryName);
        }

        // The autocomplete adapter gets the same sorted list. Its filter listener is attached
        // after the adapter is set on the field.
        autoCompliteAdapter = new AutoCompliteAdapter(rootView.getContext(), countries);
        autoCompleteTextView.setAdapter(autoCompliteAdapter);
        autoCompliteAdapter.setFilterCountlistener(this::onFilterListener);

    }

    @Override
    public void initView(LayoutInflater layoutInflater) {

        rootView = layoutInflater.inflate(R.layout.screen_select_drive, null, false);
        recyclerView = rootView.findViewById(R.id.country_recycle);
        autoCompleteTextView = rootView.findViewById(R.id.country_auto_complete);
        continueButton = rootView.findViewById(R.id.continue_button);


        LinearLayoutManager layoutManager = new LinearLayoutManager(layoutInflater.getContext());
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        recyclerViewAdapter.setOnItemClickListener(this::onRecycleItemClick);

        autoCompleteTextView.requestFocus();

        // Suggestions appear after the first typed character.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setOnItemClickListener(onItemClick());

        continueButton.setOnClickListener(this::onNext);
    }

    @Override
    public void setOnNextClick(Runnable onNext) {
        this.onNext = onNext;
    }
}
