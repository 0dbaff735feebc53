/*
 * Screen that asks the user for additional input fields. It builds one UserInputItem per session
 * field, shows them in a RecyclerView through AddressItemAdapter, and sends the collected values
 * through ContinueClickListener. Edits go through UserInputChangeListener, which toggles the
 * continue button. A connection listener installed on the host activity disables the button while
 * offline. onActivityCreated relies on the views found in onCreateView, and onDestroyView removes
 * the connection listener and stops the screen timer.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.additionalDocument.UserInputField;
import de.valvidex.ai.websocket.additionalDocument.UserInputResult;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.Analytics;
import app.core.ConnectionListener;
import app.core.NameOverrides;
import app.IdentSession;
import app.UserInputItem;

public class UserInputFragment extends Fragment {

    /**
     * Taken from the host activity's documentTypeName; it forms part of the header's text key.
     */
    public String documentKey;
    public TextView headerView;
    public RecyclerView inputList;
    public IDnowPrimaryButton continueButton;
    /**
     * The adapter uses this list as its items, and ContinueClickListener reads it when building
     * results.
     */
    public List<UserInputItem> inputFields = new ArrayList<>();
    public List<UserInputResult> inputResults = new ArrayList<>();
    public AddressItemAdapter adapter;
    public UserInputListener listener;
    public ConstraintLayout loadingLayout;
    public LottieAnimationView loadingAnimation;
    /**
     * Kept so that onDestroyView can tell whether the activity still holds this fragment's
     * listener.
     */
    public ConnectionListener ownConnectionListener;

    public interface UserInputListener {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_idnow_addition_adress, container, false);
        headerView = view.findViewById(R.id.address_title);
        headerView.setTextColor(getContext().getResources().getColor(R.color.idnow_user_input_text_color));
        inputList = view.findViewById(R.id.address_list_info);
        continueButton = view.findViewById(R.id.btn_continue);
        loadingLayout = view.findViewById(R.id.idnow_loading_layout);
        loadingAnimation = view.findViewById(R.id.image_loading);
        IDnowCommonUtils.applyTypeface(getContext(), headerView, "regular");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be an IDnowActivity, or this cast throws.
        documentKey = ((IDnowActivity) getActivity()).documentTypeName;
        // Cleared so that running this again does not duplicate fields from an earlier pass.
        inputFields.clear();

        List<UserInputField> inputFields2 = IdentSession.getInstance().userInputFields;
        // A null field list in the session leaves the screen with no inputs.
        if (inputFields2 != null) {
            for (UserInputField inputField2 : inputFields2) {
                inputFields.add(new UserInputItem(inputField2));
            }
        }

        // Example: documentKey "passport" gives the key
        // idnow.platform.documentcapture.v2.passport.userInput.header.
        headerView.setText(NameOverrides.shortName("idnow.platform.documentcapture.v2." + this.documentKey + ".userInput.header"));
        continueButton.setText(NameOverrides.shortName("idnow.platform.documentcapture.v2.userInput.continueButton"));

        adapter = new AddressItemAdapter(getActivity());
        adapter.listener = new UserInputChangeListener(this);
        inputList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        inputList.setLayoutManager(layoutManager);
        inputList.setItemAnimator(new DefaultItemAnimator());
        inputList.setAdapter(adapter);
        // The adapter holds this same list instance, so later changes reach it after a notify
        // call.
        adapter.items = inputFields;
        adapter.notifyDataSetChanged();

        continueButton.setOnClickListener(new ContinueClickListener(this));

        ((IDnowActivity) getActivity()).connectionListener = ownConnectionListener = new ConnectionListener() {
            @Override
            public void onConnectionLost() {
                continueButton.setEnabled(false);
            }

            @Override
            public void onConnectionRestored() {
                // Re-enabling waits 1000 ms, and the getView check skips it if the view was
                // destroyed in the meantime.
                continueButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null)
                            continueButton.setEnabled(true);
                    }
                }, 1000);
            }
        };
        Analytics.logEvent("User_Input screen shown");
        Analytics.startTimer("TS_User input Screen");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the activity's listener only if it is still this one, so a listener installed by
        // a newer screen survives.
        if (((IDnowActivity) getActivity()).connectionListener == ownConnectionListener) {
            ((IDnowActivity) getActivity()).connectionListener = null;
        }
        Analytics.stopTimer("TS_User input Screen");
    }

}
