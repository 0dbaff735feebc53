/*
 * Success screen whose close action opens the rating screen through the activity's navigator; the
 * view is obtained from SdkViewLookup by interface.
 */
package de.dallavex.auto.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.interfaces.ui.legacy.ISuccessView;
import de.dallavex.auto.ui.interfaces.INavigatorProvider;

import app.core.SdkViewLookup;

public class SuccessFragment extends Fragment {

    private ISuccessView view;

    /**
     * Does nothing when the activity is not an INavigatorProvider.
     */
    private void onCloseClick() {
        if (getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider)getActivity()).getNavigator().openRating();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view  = SdkViewLookup.getViewByInterface(ISuccessView.class);
        view.initView(inflater);
        // The close listener reaches onCloseClick through the static bridge.
        view.setOnCloseListener(() -> closeClickBridge(this));

        return view.getView();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // Entry point used by the close listener helper class.
    public static void closeClickBridge(SuccessFragment fragment) {
        fragment.onCloseClick();
    }

}
