/*
 * Shows an SDK-supplied wait view and, fifteen seconds after the view is created, replaces the
 * wait text with an additional message. The delayed swap is scheduled only when that additional
 * string resource is non-empty. onDestroyView drops all pending handler callbacks and clears the
 * text-view reference, so a late callback does not touch a destroyed view.
 */
package de.dallavex.auto.ui.waits;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWaitView;

import app.core.SdkViewLookup;

public class WaitFragment extends Fragment {

    private IWaitView view;
    private TextView tvWait;
    private Handler handler;

    public WaitFragment() {
    }

    private void changeText() {
        tvWait.setText(R.string.autoid_wait_text_additional);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = SdkViewLookup.getViewByInterface(IWaitView.class);
        view.initView(inflater);

        // Looks up the text field inside the SDK's inflated layout. If no view carries this id,
        // the reference is null and the null check in the delayed callback skips the swap.
        tvWait = (TextView) view.getView().findViewById(R.id.tvWait);

        String text = getString(R.string.autoid_wait_text_additional);
        if (text != null && !text.isEmpty()) {
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvWait != null) {
                        changeText();
                    }
                }
            }, 15000L);
        }
        return view.getView();
    }

    @Override
    public void onDestroyView() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        tvWait = null;
        super.onDestroyView();
    }
}
