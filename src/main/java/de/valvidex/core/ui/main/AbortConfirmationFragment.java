/*
 * Shows a popup asking the user to confirm aborting and wires its two buttons to
 * AbortYesClickListener and AbortNoClickListener, each given this fragment. The static show
 * methods add it through FragmentNavigator with no arguments bundle, and the title and button
 * texts come from NameOverrides keys. An analytics timer runs from onActivityCreated until
 * onDestroy, and the result callback is dropped when the view is destroyed.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.we.weshare.R;

import de.valvidex.core.util.IDnowCommonUtils;

import app.core.BaseNetworkActivity;
import app.core.Analytics;
import app.core.FragmentNavigator;
import app.core.NameOverrides;

public class AbortConfirmationFragment extends Fragment {
  /**
   * Receiver of the user's choice, set from outside; cleared in onDestroyView so it is not held
   * after the popup's views are gone.
   */
  public ResultCallback callback;
  public static final String TAG = AbortConfirmationFragment.class.getName();

  public interface ResultCallback {
    /** @param result cancel callback */
    void onResult(final Boolean result);
  }

  /**
   * Adds the popup into the container given by position, passing no arguments bundle.
   */
  public static void show(final BaseNetworkActivity baseNetworkActivity, int position) {
    FragmentNavigator.addFragment(
        baseNetworkActivity,
        position,
        AbortConfirmationFragment.class,
        null,
        true,
        0,
        0);
  }

  public static void show(final BaseNetworkActivity baseNetworkActivity) {
    FragmentNavigator.addFragment(baseNetworkActivity, AbortConfirmationFragment.class, null);
  }

  /**
   * The timer started here is stopped under the same name in onDestroy, so it measures how long
   * the popup exists.
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    Analytics.logEvent("Abort_popup shown");
    Analytics.startTimer("TS_Abort_popup");
  }

  @Override
  public View onCreateView(
      final LayoutInflater layoutInflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View rootView =
        layoutInflater.inflate(
            R.layout.idnow_fragment_confirmation_popup,
            container,
            false); // don't attach to container at this point
    final TextView confirmationTitle = rootView.findViewById(R.id.confirmation_title);
    confirmationTitle.setText(NameOverrides.shortName("idnow.platform.abort.message"));
    final TextView yesBtn = rootView.findViewById(R.id.cancel_ident_button);
    yesBtn.setText(NameOverrides.shortName("idnow.platform.abort.abortButton"));
    final TextView noBtn = rootView.findViewById(R.id.continue_ident_button);
    noBtn.setText(NameOverrides.shortName("idnow.platform.abort.cancelAbortButton"));
    // A click listener makes the root clickable, so taps on the popup background are consumed and
    // do not reach views below it.
    final FrameLayout frameLayout = rootView.findViewById(R.id.abort_layout_root);
    frameLayout.setOnClickListener(new NoOpClickListener());
    yesBtn.setOnClickListener(new AbortYesClickListener(this));
    noBtn.setOnClickListener(new AbortNoClickListener(this));
    // Both buttons get 5dp left and right and 4dp top and bottom padding, converted to pixels for
    // the current density.
    yesBtn.setPadding(
        IDnowCommonUtils.dpToPx(getContext(), 5),
        IDnowCommonUtils.dpToPx(getContext(), 4),
        IDnowCommonUtils.dpToPx(getContext(), 5),
        IDnowCommonUtils.dpToPx(getContext(), 4));
    noBtn.setPadding(
        IDnowCommonUtils.dpToPx(getContext(), 5),
        IDnowCommonUtils.dpToPx(getContext(), 4),
        IDnowCommonUtils.dpToPx(getContext(), 5),
        IDnowCommonUtils.dpToPx(getContext(), 4));
    IDnowCommonUtils.applyTypeface(getContext(), confirmationTitle, "regular");
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Analytics.stopTimer("TS_Abort_popup");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    callback = null;
  }
}
