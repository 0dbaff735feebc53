/*
 * Lets the user pick one of four app languages from a spinner and applies the choice to the
 * running app. The view is fetched in onCreateView and wired by init from onViewCreated, so the
 * listeners are only attached once the view exists. Each spinner selection sets language_code and
 * toggles the apply button. Applying then changes the default locale, updates the resources'
 * configuration and forwards that configuration to the activity.
 */
package de.dallavex.auto.ui.drawer.fragments;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.ILanguageView;
import de.dallavex.auto.ui.interfaces.IOnBackpress;
import de.dallavex.auto.ui.select.interfaces.IOnItemClickListener;

import java.util.ArrayList;
import java.util.Locale;

import app.core.SdkViewLookup;

public class LanguageFragment extends Fragment implements IOnBackpress {

    private ILanguageView views;
    /**
     * Starts as the device's current language, and handleLanguageSelected later replaces it with
     * an upper-case code or null.
     */
    private String language_code = Locale.getDefault().getLanguage();

    /*-----------------------------SET UP UI-----------------------------------------------------*/
    private void init() {
        // The order of this list fixes the spinner positions that handleLanguageSelected switches
        // on: 0 is the prompt, then 1 German, 2 English, 3 Spanish and 4 Romanian. Reordering the
        // entries means changing the switch as well.
        ArrayList<Integer> itemList = new ArrayList<>();
        itemList.add(R.string.autoid_choose_language);
        itemList.add(R.string.autoid_german);
        itemList.add(R.string.autoid_english);
        itemList.add(R.string.autoid_spanish);
        itemList.add(R.string.autoid_romanian);
        views.setSpinnerStrings(itemList);
        views.setOnClickListener(onItemClick());
        views.setOnApplyListener(this::onApply);
    }

    /*---------------------------------------------------------------------------------------------
     * EVENTS
     ---------------------------------------------------------------------------------------------*/
    private void handleLanguageSelected(Integer item) {
        switch (item) {
            case 1:
                language_code = "DE";
                break;
            case 2:
                language_code = "EN";
                break;
            case 3:
                language_code = "ES";
                break;
            case 4:
                language_code = "RO";
                break;
            // Position 0, the prompt, and any unknown position clear the choice.
            default:language_code = null;
        }
        // Apply is enabled only for a real choice that differs from the current default language.
        // The comparison ignores case because the codes here are upper-case while getLanguage
        // returns lower-case, so choosing "EN" while the default is "en" keeps the button
        // disabled.
        views.setApplyButtonEnable(language_code != null && !Locale.getDefault().getLanguage().equalsIgnoreCase(language_code));
    }

    //-------------------------VIEW ACTIONS--------------------------------------------------------
    private void onApply() {
        // Lower-cased to match the form getLanguage returns, so "ES" becomes "es".
        Locale locale = new Locale(language_code.toLowerCase());
        Locale.setDefault(locale);

        Resources resources = getResources();

        // Copies the current configuration, so only the locale changes and all other settings
        // carry over.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Hands the new configuration to the activity so it can react to the language change
        // itself.
        getActivity().onConfigurationChanged(configuration);
    }

    /*---------------------------------------------------------------------------------------------
     * CALLBACKS
     ---------------------------------------------------------------------------------------------*/
    private IOnItemClickListener<Integer> onItemClick() {
        return this::handleLanguageSelected;
    }

    /*---------------------------------------------------------------------------------------------
     * OVERRIDES
     ---------------------------------------------------------------------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = SdkViewLookup.getViewByInterface(ILanguageView.class);
        views.initView(inflater);
        return views.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
}
