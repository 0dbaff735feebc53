/*
 * Hosts a permissions screen whose view implementation is looked up by interface rather than
 * inflated here. onCreateView obtains and inflates that view, then onViewCreated attaches the
 * click handler to its check-permissions control. Clicks pass through the static dispatcher to the
 * private handler.
 */
package de.dallavex.auto.ui.legacy.MainFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.interfaces.ui.legacy.IPermissionsView;

import app.core.SdkViewLookup;

public class PermissionsFragment extends Fragment {

    private IPermissionsView view;

    public PermissionsFragment() {
    }

    private void initOnClickListeners() {
        view.getCheckPermissionsView().setOnClickListener(v -> dispatchCheckPermissionsClick(this, v));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view object comes from SdkViewLookup by its interface, so the layout can be swapped
        // without changing this fragment; it is kept in a field for later wiring.
        view = SdkViewLookup.getViewByInterface(IPermissionsView.class);
        view.initView(inflater);
        return view.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here because the field set in onCreateView is ready by now; this
        // method's parameter named view shadows that field, but initOnClickListeners reads the
        // field.
        initOnClickListeners();
    }

    private void onCheckPermissionsClick(View check) {
    }

    /**
     * Static entry point used by the click lambda; it forwards to the instance's private handler.
     */
    public static void dispatchCheckPermissionsClick(PermissionsFragment permissionsFragment, View view){
        permissionsFragment.onCheckPermissionsClick(view);
    }

}
