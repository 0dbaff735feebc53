/*
 * Asks the user to confirm the phone number that will receive the signing code. onActivityCreated
 * splits the number stored in IdentSession into a dial prefix and the rest, preselects the
 * matching spinner row, and installs a connection listener that disables confirm when the network
 * drops. Picking a country replaces the prefix and country code. Confirm opens a dialog, and only
 * its positive button writes prefix, number and country code back to IdentSession and moves the
 * activity to ESIGNING_INPUT_MOBILE_NUMBER. The close button opens the abort confirmation, and a
 * screen trace runs from onActivityCreated to onDestroy.
 */
package de.valvidex.core.ui.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.Arrays;
import java.util.Objects;

import app.IdentSession;
import app.core.ConnectionListener;
import app.core.Analytics;
import app.core.DialCodeEntry;
import app.CountrySpinnerAdapter;
import app.core.FragmentNavigator;
import app.core.NameOverrides;

public class ConfirmNumberFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    public static final int DEFAULT_POSITION = 0;

    public TextView headerText;
    public TextView messageText;
    public AppCompatSpinner countrySpinner;
    public EditText phonePrefixInput;
    public EditText phoneNumberInput;
    /**
     * phonePrefix and countryCode hold the current choice. onActivityCreated derives them from the
     * stored number, and onItemSelected replaces both whenever a real country row is picked.
     */
    public String phonePrefix;
    public String countryCode;
    public IDnowPrimaryButton confirmButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.idnow_fragment_qes_confirm_phone, container, false);
        headerText = rootView.findViewById(R.id.header_text);
        IDnowCommonUtils.applyTypeface(getContext(), headerText, "regular");

        messageText = rootView.findViewById(R.id.main_text);
        IDnowCommonUtils.applyTypeface(getContext(), messageText, "regular");

        countrySpinner = rootView.findViewById(R.id.flag_spinner);
        CountrySpinnerAdapter cca = new CountrySpinnerAdapter(this.getContext());
        countrySpinner.setAdapter(cca);
        countrySpinner.setOnItemSelectedListener(this);

        phonePrefixInput = rootView.findViewById(R.id.phone_prefix);
        IDnowCommonUtils.applyTypeface(getContext(), phonePrefixInput, "regular");

        phoneNumberInput = rootView.findViewById(R.id.phone_number);
        IDnowCommonUtils.applyTypeface(getContext(), phoneNumberInput, "regular");

        confirmButton = rootView.findViewById(R.id.button_confirm);
        confirmButton.setOnClickListener(this);

        LottieAnimationView closeBtn = rootView.findViewById(R.id.idnow_close_button);
        FragmentNavigator.loadAnimation(closeBtn, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeBtn, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_GREY));
        closeBtn.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
        closeBtn.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        headerText.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.confirmNumber.header", "Confirm number"));
        messageText.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.confirmNumber.message", "To start the signing process, please enter or confirm your phone number for receiving the signing code."));
        String phoneNumber = IdentSession.getInstance().phoneNumber;

        int selection = 0;
        // The prefix is found by trying the first 2, then 3, then 4 characters against the country
        // list, keeping the first that matches. For example, with "+491701234", if "+4" has no
        // entry but "+49" has one, the prefix is "+49". Numbers shorter than 4 characters, or with
        // no match at any length, get an empty prefix.
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 4) {
            phonePrefix = "";
        } else {
            phonePrefix = phoneNumber.substring(0, 2);
            if (CountrySpinnerAdapter.findByPrefix(phonePrefix) == null) {
                phonePrefix = phoneNumber.substring(0, 3);
                if (CountrySpinnerAdapter.findByPrefix(phonePrefix) == null) {
                    phonePrefix = phoneNumber.substring(0, 4);
                    if (CountrySpinnerAdapter.findByPrefix(phonePrefix) == null) {
                        phonePrefix = "";
                    }
                }
            }
        }

        phonePrefixInput.setText(phonePrefix);
        // This sorts the shared country array by dial code, so the index returned is a position in
        // sorted order. The countries[selection] read below uses that same order.
        selection = getDefaultCountrySelection();

        if (FragmentNavigator.isBlank(phoneNumber)) {
            countrySpinner.setSelection(0);
        } else {
            // The number field gets whatever follows the prefix. With an empty prefix, the whole
            // stored number goes there, and the spinner stays on the placeholder row.
            String rawPhoneNumber = phoneNumber.substring(phonePrefix.length());
            phoneNumberInput.setText(rawPhoneNumber);
            // The offset of one matches onItemSelected, which ignores position 0 and reads the
            // item at position - 1. Index 3 in the array is therefore spinner position 4.
            countrySpinner.setSelection(TextUtils.isEmpty(phonePrefix) ? DEFAULT_POSITION : selection + 1);
        }
        // When no prefix matched, selection is 0, so countryCode is the first entry of the array
        // in its current order, and it may change later if the user picks a row.
        countryCode = CountrySpinnerAdapter.countries[selection].getIsoCode();
        confirmButton.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.confirmNumber.confirmButton", "Confirm"));

        final Activity hostActivity = getActivity();
        ((IDnowActivity) hostActivity).connectionListener = new ConnectionListener() {
            @Override
            public void onConnectionLost() {
                confirmButton.setEnabled(false);
                ((IDnowActivity)hostActivity).showErrorDialog(hostActivity.getResources().getString(R.string.idnow_platform_error_noConnection));
            }

            @Override
            public void onConnectionRestored() {
                confirmButton.setEnabled(true);
            }
        };
        Analytics.trackEvent("Confirm number screen shown");
        Analytics.startScreenTrace("TS_Confirm name Screen");

    }

    @Override
    public void onClick(final View clickedView) {
        final IDnowActivity identActivity = (IDnowActivity) getActivity();
        if (clickedView.getId() == R.id.button_confirm) {
            // Without a prefix, the user only gets an error, and nothing is stored or sent.
            if (FragmentNavigator.isBlank(phonePrefix)) {
                String selectCountryMessage = NameOverrides.resolveOverride("idnow.platform.qes.contract.confirmNumber.alert.chooseCountry.message", "Please pick your country first!");
                identActivity.showErrorDialog(selectCountryMessage);
            } else {
                // The number is captured when the dialog opens and only has surrounding whitespace
                // removed; it is not otherwise checked here.
                final String number = phoneNumberInput.getText().toString().trim();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(identActivity);
                // The dialog title shows prefix and number joined by a space, e.g. "+49" and
                // "1701234" give "+49 1701234".
                String numberContent = new StringBuilder().append(phonePrefix).append(" ").append(number).toString();
                dialogBuilder.setTitle(numberContent);
                String message = NameOverrides.resolveOverride("idnow.platform.qes.contract.confirmNumber.alert.message", "Please confirm this phone number is correct.");
                dialogBuilder.setMessage(message);
                String confirmLabel = NameOverrides.resolveOverride("idnow.platform.qes.contract.confirmNumber.alert.confirm", "Confirm");
                dialogBuilder.setPositiveButton(confirmLabel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Analytics.trackEvent("Confirm number_Confirm Button");
                        // phonePrefix and countryCode are read from the fields when Confirm is
                        // pressed, while number keeps the value captured when the dialog opened.
                        // The session is updated before the state change, so the next step sees
                        // the new values.
                        IdentSession.getInstance().selectedPrefix = phonePrefix;
                        IdentSession.getInstance().selectedNumber = number;
                        IdentSession.getInstance().selectedCountryCode = countryCode;
                        identActivity.onStateChanged(SessionState.ESIGNING_INPUT_MOBILE_NUMBER);
                    }
                });
                String cancelLabel = NameOverrides.resolveOverride("idnow.platform.qes.contract.confirmNumber.alert.cancel", "Cancel");
                // Cancel only closes the dialog, so the user stays on this screen with all inputs
                // unchanged.
                dialogBuilder.setNegativeButton(cancelLabel, new DismissClickListener());
                dialogBuilder.create().show();
            }
        } else if (clickedView.getId() == R.id.idnow_close_button) {
            AbortConfirmationFragment.show(Objects.requireNonNull(identActivity));
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder row, so selecting it keeps the current prefix and country
        // code rather than clearing them.
        if (position == DEFAULT_POSITION) {
            return;
        }

        // Spinner position p maps to adapter item p - 1 because of the placeholder row at 0.
        DialCodeEntry ci = (DialCodeEntry) parent.getItemAtPosition(position - 1);
        this.countryCode = ci.getIsoCode();
        this.phonePrefix = ci.dialCode();
        phonePrefixInput.setText(this.phonePrefix);// set country prefix

        Analytics.trackEvent("Confirm number_Country Picker clicked");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.endScreenTrace("TS_Confirm name Screen");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same rule as the other screens: opening this screen offline leaves confirm disabled
        // until the connection is restored.
        if (!IDnowCommonUtils.isNetworkConnected(getContext()))
            confirmButton.setEnabled(false);
    }

    /**
     * Sorts the country list by dial code and returns the index of the country whose dial code
     * equals the current phone prefix, or DEFAULT_POSITION if there is none.
     */
    private int getDefaultCountrySelection() {
        // An empty or null prefix returns DEFAULT_POSITION. The sort reorders the shared
        // CountrySpinnerAdapter.countries array in place.
        if (!TextUtils.isEmpty(phonePrefix)) {
            DialCodeEntry[] countries = CountrySpinnerAdapter.countries;
            Arrays.sort(countries, new CountrySpinnerAdapter.ByDialCodeComparator());
            for (int index = 0; index < countries.length; index++) {
                // If several countries share a dial code, the first one in sorted order is chosen.
                if (phonePrefix.equals(countries[index].dialCode())) {
                    return index;
                }
            }
        }
        return DEFAULT_POSITION;
    }
}
