/*
 * Shows a spinner of Integer items and an apply button for choosing a language. initView(inflater)
 * binds the widgets and must come before the setters. setSpinnerStrings builds the adapter from
 * the view's context, the selection listener forwards each chosen position, and
 * setApplyButtonEnable switches the button's colors and clickability.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.ILanguageView;
import de.dallavex.auto.ui.legacy.need_refactoring.adapter.CustomAdapter;
import de.dallavex.auto.ui.select.interfaces.IOnItemClickListener;

import java.util.List;

/**
 * Implementation of the default view of the language fragment.
 * The view contains:
 * Spinner that contains all the available languages.
 * Next button to continue.
 *
 */
public class LanguageDefaultView implements ILanguageView {

    private View rootView, apply;
    private Spinner spinner;
    private TextView applyText;
    private CustomAdapter<Integer> adapter;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.screen_language, null);
        spinner = rootView.findViewById(R.id.spChooseDocument);
        apply = rootView.findViewById(R.id.btnNextSprache2);
        applyText = rootView.findViewById(R.id.btnNextSpracheText);
    }

    @Override
    public void setApplyButtonEnable(boolean enabled) {
        // Enabled gives an accent background with white text; disabled swaps this to a white
        // background with accent text.
        apply.setBackgroundResource(enabled ? R.color.autoidColorAccentSDK : android.R.color.white);
        applyText.setTextColor(applyText.getResources().getColor(enabled ? android.R.color.white : R.color.autoidColorAccentSDK));
        // View.setOnClickListener makes a view clickable again, so calling setOnApplyListener
        // after disabling the button re-enables clicks; register the listener first.
        apply.setClickable(enabled);
    }

    @Override
    public void setOnApplyListener(Runnable onClickListener) {
        apply.setOnClickListener(view -> onClickListener.run());
    }

    @Override
    public void setOnClickListener(IOnItemClickListener<Integer> onClickListener) {
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                onClickListener.onItemClick(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
                // -1 stands for a cleared selection, since no position exists then; receivers must
                // handle it.
                onClickListener.onItemClick(-1);
            }
        });
    }

    @Override
    public void setSpinnerStrings(List<Integer> list) {
        // Each call builds a fresh adapter and replaces the spinner's previous list. It needs
        // getView() to be non-null, which means initView must have run.
        adapter = new CustomAdapter<>(getView().getContext(), R.layout.spinner_selected, R.id.tvSpinnerSelected, list, true);
        spinner.setAdapter(adapter);
    }

}
