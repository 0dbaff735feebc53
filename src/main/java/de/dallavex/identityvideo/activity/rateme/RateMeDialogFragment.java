/*
 * A dialog fragment that inflates the rating layout, binds it with ButterKnife and lets the user
 * either close it or go to the app's store listing. The binding made in onCreateView is released
 * in onDestroyView, and both click methods dismiss the dialog after acting.
 */
package de.dallavex.identityvideo.activity.rateme;

import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.view.RateMeView;

/**
 * Asks for a rating of the app after a successful identification: "rate" opens the app's store
 * page, "cancel" closes the dialog.
 */
public class RateMeDialogFragment extends DialogFragment {

    public static final String TAG = "RateMeDialogFragment";

    public RateMeView rateMeView;
    public Button cancelButton;
    public Button rateItButton;

    private Unbinder unbinder;

    public static RateMeDialogFragment newInstance() {
        return new RateMeDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.itm_vsdk_dialog_rate_me, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        rateMeView.setupView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds before the view hierarchy goes away, so the fragment holds no references to
        // destroyed views.
        unbinder.unbind();
        super.onDestroyView();
    }

    public void onCancelClicked() {
        dismiss();
    }

    public void setRateItClicked() {
        String packageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        // The dialog closes in either case, after the intent has been started.
        dismiss();
    }
}
