/*
 * Screen reported to the session tracker as ScreenType.TIME_OUT. It wires a manual button, then
 * either hides retry and shows a manual popup when auto capture is disabled, or wires retry
 * otherwise. On onDismiss it builds a CameraFragment with auto capture off, copying its side and
 * the "instanceID", "norrilinBase", "norrilinU" and "norrilinP" arguments, and hands it with
 * containerId to transactionManager. containerId is recorded in onCreateView, so onDismiss depends
 * on the view having been created first.
 */
package de.dallavex.ocr.norrilin.ui.timeout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a;

import com.we.weshare.R;

import de.dallavex.ocr.norrilin.ui.camera.CameraFragment;
import de.dallavex.ocr.norrilin.ui.views.VerticalPopup;

import app.core.AutoCapCounter;
import app.core.CardSide;
import app.core.DefaultAutoCapCounter;
import app.core.DismissListener;
import app.core.DispatchingClickListener;
import app.core.ScreenType;
import app.core.SessionController;
import app.core.SwitchingClickListener;

public class TimeOutFragment extends Fragment implements DismissListener {

    public View rootView;

    public static final int DEFAULT_REQUEST_CODE = 0;

    public int containerId;

    public TimeOutFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            final ViewGroup container,
            Bundle savedInstanceState) {

        // The container must be non-null here. Its id is where onDismiss later places the camera
        // fragment.
        this.containerId = container.getId();

        this.rootView = inflater.inflate(
                R.layout.itm_norrilin_screen_time_out,
                container,
                false);

        ((SessionController) SessionController.instance).tracker.reportScreen(ScreenType.TIME_OUT);

        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rootView.findViewById(R.id.manual_button).setOnClickListener(
                new DispatchingClickListener(this, 20)
        );

        AutoCapCounter autoCapCounter = ((SessionController) SessionController.instance).tracker.getAutoCapCounter();

        // A null counter counts as enabled. A non-null counter must be a DefaultAutoCapCounter, or
        // the cast throws.
        boolean isDisabled = (autoCapCounter == null) ? false : ((DefaultAutoCapCounter) autoCapCounter).isDisabled();

        // Once auto capture is disabled, only manual capture is offered
        if (isDisabled) {
            showManualPopup();
            rootView.findViewById(R.id.retry).setVisibility(View.GONE);
        } else {
            rootView.findViewById(R.id.retry).setOnClickListener(
                    new SwitchingClickListener(this, 16)
            );
        }
    }

    public final void showManualPopup() {
        final VerticalPopup timeOutManualPopup = new VerticalPopup();

        final String message = getString(R.string.itm_norrilin_time_out_fragment_manual_popup);
        // setArguments keeps the bundle, so the second getArguments below returns this same bundle
        // and both "Message" and "TRAnsparent" end up in it.
        final Bundle args = timeOutManualPopup.getArguments() == null ?
                new Bundle() :
                timeOutManualPopup.getArguments();
        args.putString("Message", message);
        timeOutManualPopup.setArguments(args);

        final Bundle args2 = timeOutManualPopup.getArguments() == null ?
                new Bundle() :
                timeOutManualPopup.getArguments();
        // With "TRAnsparent" true, VerticalPopup skips setting its dim amount to 1.0.
        args2.putBoolean("TRAnsparent", true);
        timeOutManualPopup.setArguments(args2);

        timeOutManualPopup.setTargetFragment(this, VerticalPopup.DEFAULT_REQUEST_CODE);
        timeOutManualPopup.show(getFragmentManager(), null);
    }

    public final CardSide getSide() {
        // "Side" is an index into CardSide.values() and defaults to 0 when absent. With no
        // arguments at all, FRONT is used. An index outside the enum range throws.
        return this.getArguments() == null ?
                CardSide.FRONT :
                CardSide.values()[getArguments().getInt("Side", 0)];
    }

    @Override
    public void onDismiss() {
        FragmentManager fragmentManager = getFragmentManager();
        CardSide side = getSide();
        // These reads require arguments to be set, even though getSide tolerates their absence.
        String instanceId = getArguments().getString("instanceID");
        String norrilinBase = getArguments().getString("norrilinBase");
        String norrilinU = getArguments().getString("norrilinU");
        String norrilinP = getArguments().getString("norrilinP");

        a transactionManager = new a(fragmentManager);
        final CameraFragment fragment = new CameraFragment();
        fragment.setSide(side);

        final Bundle arg = fragment.getArguments() == null ?
                new Bundle() :
                fragment.getArguments();
        arg.putBoolean("AutoCap", false);
        fragment.setArguments(arg);
        fragment.setInstanceId(instanceId);
        fragment.setNorrilinBase(norrilinBase);
        fragment.setNorrilinU(norrilinU);
        fragment.setNorrilinP(norrilinP);
        transactionManager.k(containerId, fragment, null);
        transactionManager.d(null);
        transactionManager.f();
    }
}
