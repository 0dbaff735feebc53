/*
 * Default login screen: inflates a layout with a code field, a title, a continue button and an
 * info icon, and tracks one of three display states in currentState. initView must run first,
 * because it inflates rootView and setUpView then looks up every widget the other methods use.
 * Each text change restyles the button by code length and calls clearError, so an error look lasts
 * only until the user edits the field. The callback given to setOKEvent fires from both the button
 * and the keyboard's done action.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.ILoginView;

public class LoginDefaultView implements ILoginView {

    public View rootView;
    public AppCompatButton okButton;
    public AppCompatEditText codeEditText;
    public TextView titileText;
    public Runnable onContinueClick;
    /**
     * Null until the clearError at the end of setUpView sets NORMAL; the two error setters compare
     * against it, so repeating the same error call does nothing.
     */
    public State currentState;

    @Override
    public void setEmptyError() {
        // Skipped while the empty error is already shown; clearError resets the state, so the next
        // call applies the styling again.
        if (currentState != State.EMPTY_ERROR) {

            codeEditText.setHintTextColor(Color.RED);
            titileText.setTextColor(codeEditText.getResources().getColor(android.R.color.tab_indicator_text));
            codeEditText.getBackground().
                    setColorFilter(codeEditText.getResources().getColor(R.color.autoidColorErrorTextSDK), PorterDuff.Mode.SRC_IN);
            codeEditText.setTextColor(Color.RED);


            currentState = State.EMPTY_ERROR;
            titileText.setTextColor(Color.RED);

        }
    }

    @Override
    public void setShortCodeError() {
        if (currentState != State.SHORT_CODE_ERROR) {
            // Clearing the text fires the TextWatcher, whose clearError resets state and hint;
            // doing this first lets the red styling and short-code hint below stay in place.
            codeEditText.setText("");
            codeEditText.setHintTextColor(Color.RED);
            codeEditText.getBackground().
                    setColorFilter(codeEditText.getResources().getColor(R.color.autoidColorErrorTextSDK), PorterDuff.Mode.SRC_IN);

            codeEditText.setTextColor(Color.RED);
            codeEditText.setHint(R.string.autoid_et_too_short);
            titileText.setTextColor(Color.RED);
            currentState = State.SHORT_CODE_ERROR;
        }

    }

    @Override
    public String getCode() {
        return codeEditText.getText().toString();
    }

    @Override
    public void setCode(String code) {
        codeEditText.setText(code);

    }


    @Override
    public void clearError() {
        // Restores every color, hint and underline tint the error setters change; it also runs on
        // each edit through the TextWatcher and once at the end of setUpView.
        currentState = State.NORMAL;

        codeEditText.setHint(R.string.autoid_et_man);
        codeEditText.setTextColor(codeEditText.getResources().getColor(android.R.color.tab_indicator_text));
        codeEditText.setHintTextColor(codeEditText.getResources().getColor(R.color.autoidDarker_graySDK));
        codeEditText.getBackground().
                setColorFilter(codeEditText.getResources().getColor(R.color.autoidColorAccentSDK), PorterDuff.Mode.SRC_IN);

        titileText.setTextColor(codeEditText.getResources().getColor(android.R.color.tab_indicator_text));
        titileText.setHint(R.string.autoid_barcode_text);

    }

    @Override
    public void setOKEvent(Runnable onContinue) {
        this.onContinueClick = onContinue;
    }

    @Override
    public View getView() {
        return rootView;
    }

    public void setUpView() {
        // The info icon opens a new dialog on each click through showInfo.
        rootView.findViewById(R.id.infoBarcode).setOnClickListener(this::showInfo);

        codeEditText = ((AppCompatEditText) rootView.findViewById(R.id.etReference));
        titileText = ((TextView) rootView.findViewById(R.id.tvReference));
        okButton = ((AppCompatButton) rootView.findViewById(R.id.btnReference));
        okButton.setOnClickListener((View v) -> {

            // The callback may be unset, so a click before setOKEvent does nothing.
            if (onContinueClick != null)
                onContinueClick.run();

        });


        codeEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        codeEditText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Only the done action is handled: it runs the callback, hides the keyboard and
            // returns true to consume the event; other actions return false and keep their default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                if (onContinueClick != null)
                    onContinueClick.run();

                InputMethodManager imm = (InputMethodManager) codeEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }

            return false;
        });


        TextWatcher tw = new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length 14 or more gives the filled button colors, anything shorter gives the
                // bordered look; for example, 13 characters stays bordered and typing the 14th
                // switches it.
                if (codeEditText.length() >= 14) {
                    okButton.setTextColor(codeEditText.getResources().getColor(R.color.autoidColorButtonTextSDK));
                    okButton.setBackgroundResource(R.color.autoidColorButtonSDK);

                } else {
                    okButton.setTextColor(codeEditText.getResources().getColor(R.color.autoidColorButtonSDK));
                    okButton.setBackgroundResource(R.drawable.backrgound_border);

                }

                // Any edit drops an error shown before, including the change made by the setText
                // in setShortCodeError.
                clearError();


            }

            private Resources getResources() {
                return rootView.getContext().getResources();
            }
        };

        codeEditText.addTextChangedListener(tw);

        // Sets the NORMAL look and state before the view is shown.
        clearError();

    }

    public void showInfo(View v) {


        // Inflated without a parent because the dialog takes it as its whole content.
        View viewDialog = View.inflate(v.getContext(), R.layout.dialog_info, null);
        Dialog dialog = new Dialog(v.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(viewDialog);

        ((TextView) viewDialog.findViewById(R.id.tvDialogInfo)).setText(v.getContext().getString(R.string.autoid_dialog_info_barcode));
        ((TextView) viewDialog.findViewById(R.id.btnDialogInfo)).setOnClickListener((View view) -> {
            // The dialog's own button closes it.
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * The three looks that setEmptyError, setShortCodeError and clearError switch between.
     */
    public enum State {
        NORMAL,
        SHORT_CODE_ERROR,
        EMPTY_ERROR
    }

    @Override
    public void addQRCodeView(View qrCodeView) {
        LinearLayout llReference = rootView.findViewById(R.id.llReference);
        // Removing all children first makes repeated calls replace the previous view instead of
        // stacking views.
        llReference.removeAllViews();
        llReference.addView(qrCodeView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void initView(LayoutInflater inflater) {

        // Inflated with no parent, so nothing is attached here; setUpView must follow before any
        // widget field is used.
        rootView = inflater.inflate(R.layout.screen_login, null);
        setUpView();
    }
}
