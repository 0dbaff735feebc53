/*
 * Shows the session-timeout popup. It inflates the warning layout, colours the message with the
 * primary header colour and sets the message and button text from overridable keys, each with
 * built-in English text. Button taps go to a SessionTimeoutClickListener bound to this fragment.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.we.weshare.R;

import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import app.core.NameOverrides;
import app.core.SessionTimeoutClickListener;

public class WarningPopupFragment extends Fragment {


    public WarningPopupFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_warning_popup, container, false);
        TextView warningMessage = view.findViewById(R.id.warning_message);
        // The cast throws ClassCastException if the layout's warning_button is not an
        // IDnowPrimaryButton.
        Button warningButton = (IDnowPrimaryButton) view.findViewById(R.id.warning_button);

        warningMessage.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_HEADER));
        // The second argument is the text used when the key has no override.
        warningMessage.setText(NameOverrides.resolveOverride("idnow.platform.session.timeout.message", "Your session timeout! \n Click OK to start again"));
        warningButton.setText(NameOverrides.resolveOverride("idnow.platform.session.timeout.button", "OK"));

        warningButton.setOnClickListener(new SessionTimeoutClickListener(this));

        // Only the message gets the regular typeface; the button keeps its own.
        IDnowCommonUtils.applyTypeface(getContext(), warningMessage, "regular");

        return view;
    }

    public final static int INITIAL_INDEX = 0;
}
