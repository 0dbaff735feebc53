/*
 * Shows a contact screen whose view comes from SdkViewLookup, and opens the phone dialer with a
 * fixed number when the view reports a call tap.
 */
package de.dallavex.auto.ui.drawer.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.interfaces.ui.legacy.IKontaktView;
import de.dallavex.auto.ui.interfaces.IOnBackpress;

import app.core.SdkViewLookup;

public class KontaktFragment extends Fragment implements IOnBackpress {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        IKontaktView view = SdkViewLookup.getViewByInterface(IKontaktView.class);
        view.initView(getLayoutInflater());
        // The view only reports the tap, and the dialing itself happens in onCallClick here.
        view.setOnCallListener(this::onCallClick);
        return view.getView();
    }

    private void onCallClick() {
        // ACTION_DIAL only fills in the number in the dialer, and the user still places the call,
        // so no call permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:004900000000000"));
        startActivity(callIntent);
    }
}
