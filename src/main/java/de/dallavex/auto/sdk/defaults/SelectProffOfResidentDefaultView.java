/*
 * Shows a spinner of proof-of-residence options, with a prompt row added in front, and a continue
 * button with a note. initView inflates the layout and disables the spinner until the caller
 * enables it. setProofsList fills the spinner. Choosing a real row passes its text to the
 * listener, and choosing the prompt row hides continue and the note. Showing them again is left to
 * the caller through showNextView. initView must run before any other method, because all of them
 * use the views it finds.
 */
package de.dallavex.auto.sdk.defaults;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.ISelectProffOfResidentView;
import de.dallavex.auto.ui.select.adapter.CustomSpinnerAdapter;
import de.dallavex.auto.ui.select.interfaces.IOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SelectProffOfResidentDefaultView implements ISelectProffOfResidentView {
    private View view;
    private Button btnContinue;
    private AppCompatSpinner spinnerSelectProof;
    /**
     * Optional; when it is not set, choices are ignored.
     */
    private IOnItemClickListener<String> onItemClickListener;
    private TextView tvNote;

    private void findViews(View view) {
        spinnerSelectProof = view.findViewById(R.id.spn_select_proof);
        btnContinue = view.findViewById(R.id.btn_continue);
        tvNote = view.findViewById(R.id.tv_note);
    }

    @Override
    public void enableProofsSelection(boolean enabled) {
        spinnerSelectProof.setEnabled(enabled);
        spinnerSelectProof.setClickable(enabled);
    }

    @Override
    public View getView() {
        return this.view;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.screen_select_proof, null);
        this.view = view;
        findViews(view);
        // Starts disabled, so nothing can be picked before enableProofsSelection(true) is called.
        enableProofsSelection(false);
    }

    @Override
    public void setOnContinueClickListener(Runnable runnable) {
        btnContinue.setOnClickListener(view -> runnable.run());
    }

    @Override
    public void setOnItemClickListener(IOnItemClickListener<String> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void setProofsList(List<String> list) {
        // The list is copied first, so inserting the prompt row does not change the caller's list.
        ArrayList<String> spinnerData = new ArrayList<>(list);
        spinnerData.add(0, view.getResources().getString(R.string.select_proof_of_residence));

        CustomSpinnerAdapter spinnerAdapter = new CustomSpinnerAdapter(view.getContext(), spinnerData);
        spinnerSelectProof.setAdapter(spinnerAdapter);
        spinnerSelectProof.setPopupBackgroundResource(android.R.color.transparent);
        spinnerSelectProof.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the prompt, so choosing it withdraws the option to continue.
                if (position == 0) {
                    showNextView(false);
                    return;
                }
                if (onItemClickListener != null) {
                    // Passes the row's text, not its position, so the caller matches choices by
                    // string.
                    onItemClickListener.onItemClick((String) parent.getItemAtPosition(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void showNextView(boolean show) {
        // The button and the note are always shown or hidden together.
        btnContinue.setVisibility(show ? View.VISIBLE : View.GONE);
        tvNote.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
