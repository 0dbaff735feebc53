/*
 * Builds an abort-feedback screen where the user picks one of eight localized reasons from a
 * CancelReasonAdapter list, may type a free-text reason, and then presses either the abort-submit
 * button or the finish button. The flags reasonSelected and otherReasonRequired are reset in
 * onCreateView and read by updateCancelButtonState. The text watcher on the input re-runs that
 * check on every edit, and when PlatformSettings.abortReasonMandatory is off the submit button
 * stays enabled. The submit button's CancelClickListener receives the layout, close button, titles
 * and finish views it works on, while the close button goes to an AbortReasonCancelListener. A
 * timed analytics event runs from onActivityCreated until onDestroy.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.ArrayList;

import kotlin.Unit;

import app.core.AbortReasonCancelListener;
import app.PlatformSettings;
import app.core.Analytics;
import app.core.BaseNetworkActivity;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import app.core.TextChangeWatcher;

// The fragment tag "t" is this class's simple name.
public class AbortReasonFragment extends Fragment implements CancelReasonAdapter.ReasonSelectionListener {

    /**
     * Passed by show as both int arguments of FragmentNavigator.addFragment.
     */
    public static final int DEFAULT_STATE = 0;

    /**
     * Read by updateCancelButtonState; false until a reason is picked, and reset to false each
     * time the view is created.
     */
    public boolean reasonSelected;
    /**
     * When true and a reason is selected, the submit button also needs non-blank text in
     * otherReasonInput.
     */
    public boolean otherReasonRequired;
    public String otherReasonText = "";
    public FeedbackListener listener;
    /**
     * This and cancelButton are null until onCreateView runs, so updateCancelButtonState must not
     * be called before then.
     */
    public EditText otherReasonInput;
    public IDnowPrimaryButton cancelButton;

    public interface FeedbackListener {
        void onAbortConfirmed();
    }

    /**
     * Returns null when nothing is attached under its class name. A fragment of another class under
     * that tag fails the cast.
     */
    public static AbortReasonFragment findInstance(final BaseNetworkActivity activity) {
        return (AbortReasonFragment) activity.getSupportFragmentManager().findFragmentByTag(AbortReasonFragment.class.getName());
    }

    public static void show(final BaseNetworkActivity activity, final int containerResId) {
        // Adds a new instance into containerResId with no arguments bundle; the fragment reads
        // none.
        FragmentNavigator.addFragment(activity, containerResId, AbortReasonFragment.class, null, true, DEFAULT_STATE, DEFAULT_STATE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The timed event started here is closed in onDestroy, so its duration covers the
        // fragment's life from activity creation to destruction.
        Analytics.trackEvent("Abort_Reason screen shown");
        Analytics.startTimedEvent("TS_Abort_Reason Screen");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View rootView = inflater.inflate(R.layout.idnow_fragment_cancel_feedback, container, false);
        // Consumes taps outside the controls and on the disabled (then not clickable) "Send and
        // stop", which would otherwise reach the step underneath.
        rootView.setOnClickListener(new NoOpClickListener());

        final ConstraintLayout mainLayout = (ConstraintLayout) rootView.findViewById(R.id.main_layout);
        final LottieAnimationView closeButton =
            (LottieAnimationView) rootView.findViewById(R.id.idnow_close_button);
        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
        // The close button is a Lottie animation whose "disabledState" layer is tinted with the
        // grey button colour.
        FragmentNavigator.loadAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeButton, "disabledState",
                ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_GREY));
        closeButton.setOnClickListener(new AbortReasonCancelListener(this));

        final TextView titleTextView = (TextView) rootView.findViewById(R.id.feedback_title);
        titleTextView.setText(NameOverrides.shortName("idnow.platform.abort.ident.header.title"));
        IDnowCommonUtils.applyTypeface(getContext(), titleTextView, "regular");

        final TextView whyCancelTextView = (TextView) rootView.findViewById(R.id.feedback_why);
        whyCancelTextView.setText(
            NameOverrides.shortName("idnow.platform.abort.ident.header.subtitle")
        );
        IDnowCommonUtils.applyTypeface(getContext(), whyCancelTextView, "bold");

        final RecyclerView reasonsRecyclerView = (RecyclerView) rootView.findViewById(R.id.list_reasons);
        reasonsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        reasonsRecyclerView.setItemAnimator(new DefaultItemAnimator());

        final DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
            reasonsRecyclerView.getContext(),
            DividerItemDecoration.VERTICAL
        );
        reasonsRecyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter reports picks back through this fragment as its ReasonSelectionListener; the
        // list is filled and notified before the adapter is attached.
        final CancelReasonAdapter cancelReasonAdapter = new CancelReasonAdapter(getContext());
        cancelReasonAdapter.listener = this;
        // Insertion order is the display order: eight entries, with the "other" reason last at
        // index 7.
        final ArrayList<String> reasons = new ArrayList<>();
        reasons.add(NameOverrides.shortName("idnow.platform.abort.ident.reason.no.document"));
        reasons.add(NameOverrides.shortName("idnow.platform.abort.ident.reason.not.ready.selfie"));
        reasons.add(NameOverrides.shortName("idnow.platform.abort.ident.reason.privacy.concern"));
        reasons.add(NameOverrides.shortName("idnow.platform.abort.ident.reason.not.interested"));
        reasons.add(NameOverrides.shortName("idnow.platform.abort.ident.reason.app.frozen"));
        reasons.add(NameOverrides.shortName("idnow.platform.abort.ident.reason.complete.later"));
        reasons.add(NameOverrides.shortName("idnow.platform.abort.ident.reason.not.scan.properly"));
        reasons.add(NameOverrides.shortName("idnow.platform.abort.ident.reason.other"));
        cancelReasonAdapter.reasons = reasons;
        cancelReasonAdapter.notifyDataSetChanged();
        reasonsRecyclerView.setAdapter(cancelReasonAdapter);

        // Both flags start false for every new view, so with a mandatory reason the submit button
        // begins disabled (see below) even if an earlier view had a selection.
        this.reasonSelected = false;
        this.otherReasonRequired = false;

        this.otherReasonInput = (EditText) rootView.findViewById(R.id.other_reason);
        this.otherReasonInput.setHint(NameOverrides.shortName("idnow.platform.abort.ident.other.reason.hint"));
        IDnowCommonUtils.applyTypeface(getContext(), otherReasonInput, "regular");
        // Each edit re-checks the submit button, so typing the first non-blank character of a
        // required "other" reason enables it and deleting back to spaces disables it again. The
        // lambda returns Unit.INSTANCE because TextChangeWatcher takes a Kotlin function that
        // returns Unit.
        otherReasonInput.addTextChangedListener(new TextChangeWatcher(() -> {
            updateCancelButtonState();
            return Unit.INSTANCE;
        }));

        final TextView finishTitle = (TextView) rootView.findViewById(R.id.finish_title);
        finishTitle.setText(NameOverrides.shortName("idnow.platform.abort.ident.message.thank.you"));
        IDnowCommonUtils.applyTypeface(getContext(), finishTitle, "regular");

        final IDnowPrimaryButton finishButton =
            (IDnowPrimaryButton) rootView.findViewById(R.id.finish_button);
        finishButton.setText(NameOverrides.shortName("idnow.platform.abort.ident.finish.button.text"));
        finishButton.setOnClickListener(new AbortClickListener(this));

        this.cancelButton = (IDnowPrimaryButton) rootView.findViewById(R.id.cancel_button);
        cancelButton.setText(NameOverrides.shortName("idnow.platform.abort.ident.submit.abort.button.text"));
        cancelButton.setOnClickListener(new CancelClickListener(
            this,
            mainLayout,
            closeButton,
            titleTextView,
            whyCancelTextView,
            finishTitle,
            finishButton
        ));

        // Matches what updateCancelButtonState gives with no reason selected: disabled when a
        // reason is mandatory, enabled otherwise.
        if (PlatformSettings.getInstance().abortReasonMandatory) {
            cancelButton.setEnabled(false);
        } else {
            cancelButton.setEnabled(true);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.endTimedEvent("TS_Abort_Reason Screen");
    }

    /**
     * Example with abortReasonMandatory true: no reason selected gives disabled. A selected reason
     * that needs no text gives enabled. A reason needing text with input "  " trims to empty and
     * gives disabled, while "x" gives enabled. With abortReasonMandatory false it enables at once
     * without reading the flags.
     */
    public final void updateCancelButtonState() {
        if(!PlatformSettings.getInstance().abortReasonMandatory) {
            this.cancelButton.setEnabled(true);
            return;
        }
        if(reasonSelected){
            if(otherReasonRequired) {
                if (!TextUtils.isEmpty(otherReasonInput.getText().toString().trim())) {
                    this.cancelButton.setEnabled(true);
                } else {
                    this.cancelButton.setEnabled(false);
                }
            } else {
                this.cancelButton.setEnabled(true);
            }

        } else {
            this.cancelButton.setEnabled(false);
        }
    }


}
