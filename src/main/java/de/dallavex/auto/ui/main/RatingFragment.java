/*
 * Rating dialog that lets the user pick a star count and, when it reaches the SDK's minimum start
 * rating, opens the app's store listing. Star, rate and dismiss listeners are wired in
 * onViewCreated on a view obtained from SdkViewLookup. Both the rate and the dismiss paths end by
 * reporting success to the holder activity's result presenter.
 */
package de.dallavex.auto.ui.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import de.dallavex.auto.sdk.AutoIdSdk;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IRatingView;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;

import app.core.SdkViewLookup;

public class RatingFragment extends DialogFragment {

    private static final String TAG = RatingFragment.class.getSimpleName();

    /**
     * -1 until a star is tapped, otherwise the 1-based star count.
     */
    private int rating;
    private IRatingView view;

    public RatingFragment() {
        rating = -1;
    }

    /**
     * Dismissing reports success without opening the store.
     */
    private void btnDismissClick(View v) {
        if (getActivity() instanceof IHolderActivityView) {
            ((IHolderActivityView)getActivity()).getResultPresenter().onSuccess();
        }
    }

    private void btnRatingClick(View v) {

        getRating();
        AutoIdSdk.getSdk().getParameterManager().getMinStartRating();
        getRating();
        AutoIdSdk.getSdk().getParameterManager().getMinStartRating();

        // With a minimum of 4, a rating of 5 opens the store listing while 3 only reports success;
        // an unset rating of -1 passes only if the minimum is -1 or lower. The market URI is tried
        // first, and the web URL is used when no activity handles it.
        if (getRating() >= AutoIdSdk.getSdk().getParameterManager().getMinStartRating()) {
            String packageName = getContext().getPackageName();
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                startActivity(intent);
            }
        }

        if (getActivity() instanceof IHolderActivityView) {
            ((IHolderActivityView)getActivity()).getResultPresenter().onSuccess();
        }
    }

    private void initOnClickListeners() {

        view.getRateView().setOnClickListener(v -> btnRatingClick(v));
        // The rate control starts disabled; picking a star activates it through setApplyActive.
        view.getRateView().setEnabled(false);
        view.getDismissView().setOnClickListener(v -> dismissClickBridge(this, v));
        for (int i=0; i<view.getStarsList().size(); i++) {
            // Copy of the loop index so each lambda captures its own star position.
            int finalI = i;
            view.getStarsList().get(i).setOnClickListener(v -> setRatingSelected(finalI, v));
        }

    }

    private void setRatingSelected(int pos, View v) {
        view.setApplyActive(true);
        // Tapping the third star (index 2) stores rating 3.
        rating = pos + 1;
        view.onNewRatingSelected(rating);
    }

    public int getRating() {
        return rating;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = SdkViewLookup.getViewByInterface(IRatingView.class);
        view.initView(inflater);

        return view.getView();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initOnClickListeners();
    }

    // Entry points used by the click helper classes.
    public static void dismissClickBridge(RatingFragment fragment, View v) {
        fragment.btnDismissClick(v);
    }

    public static void ratingClickBridge(RatingFragment fragment, View v) {
        fragment.btnRatingClick(v);
    }
}
