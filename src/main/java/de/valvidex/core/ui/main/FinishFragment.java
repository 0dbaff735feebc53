/*
 * Final screen of the flow: it plays a completion animation, fills in the title and message from
 * overridable strings once the animation starts, and may schedule a rating screen. The finish
 * button may first open a configured redirect link. It then releases the orchestrator's
 * controllers, reports a FINISHED result to the result listener, clears the orchestrator's
 * identActivity reference and finishes the host activity. Views are looked up in onCreateView, so
 * onViewCreated and onActivityCreated depend on them being set.
 */
package de.valvidex.core.ui.main;

import android.animation.Animator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import app.PlatformSettings;
import app.core.Analytics;
import app.core.FragmentNavigator;
import app.core.NameOverrides;

public class FinishFragment extends Fragment {

    public LottieAnimationView animationView;
    public TextView titleView;
    public TextView messageView;
    public IDnowPrimaryButton finishButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.idnow_fragment_finish, container, false);
        titleView = view.findViewById(R.id.finish_title);
        messageView = view.findViewById(R.id.finish_message);
        finishButton = view.findViewById(R.id.finish_btn_close);
        // The message takes its colour from the theme, while the title gets only a bold typeface.
        messageView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.TEXT));
        IDnowCommonUtils.applyTypeface(getContext(), titleView, "bold");
        animationView = view.findViewById(R.id.finish_imageView);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts empty, so a blank or null redirect setting skips the browser step
                // entirely.
                String playStoreId = "";
                if (!TextUtils.isEmpty(NameOverrides.finishRedirectUrl)) {
                    playStoreId = NameOverrides.finishRedirectUrl;
                }
                if (!TextUtils.isEmpty(playStoreId)) {
                    // When no installed app handles the configured link, ActivityNotFoundException
                    // triggers a fallback view intent for the Play Store.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreId));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store")));
                    }
                }

                Analytics.logEvent("Finish Button Click");
                IDnowOrchestrator instance = IDnowOrchestrator.getInstance();
                // The listener receives FINISHED with an empty message, after the controllers have
                // been released.
                IDnowResult result = new IDnowResult(IDnowResult.IDnowStatusCode.FINISHED, "");
                instance.releaseControllers();
                instance.resultListener.onIdentResult(result);
                // Clears the singleton's reference to the activity that is about to finish.
                instance.identActivity = null;
                // getActivity returns null once the fragment is detached, so the finish call is
                // guarded.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        IDnowCommonUtils.applyTypeface(getContext(), messageView, "regular");
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.logEvent("Finish screen shown");
        final String packageName = getActivity().getApplicationContext().getPackageName();
        String samplePackageName = "";
        if (!TextUtils.isEmpty(PlatformSettings.enabledRatingApp)) {
            samplePackageName = PlatformSettings.enabledRatingApp;
        }

        // The rating screen appears only when the app's own package name equals the configured
        // rating package. An empty setting never matches a real package name.
        if (packageName.equals(samplePackageName)) {
            // Shows the rating screen after the configured delay.
            Integer delay = PlatformSettings.getInstance().ratingWaitingTime;
            // The delay is ratingWaitingTime in milliseconds, or 1000 ms when that is null. The
            // runnable checks the activity again because the fragment may be detached by then.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    IDnowActivity activity = (IDnowActivity) getActivity();
                    if (activity != null) {
                        FragmentNavigator.addFragment(activity, RatingFragment2.class, null);
                    }
                }
            }, delay != null ? delay : 1000);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The texts are set in onAnimationStart, so they appear only once the animation begins
        // playing.
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                messageView.setText(NameOverrides.resolveOverride("idnow.platform.finished.v3.message", "Thank you for using our online identity verification service!"));
                titleView.setText(NameOverrides.resolveOverride("idnow.platform.finished.v3.title", "Verification data submitted successfully"));
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Starting playback here fires the listener registered just above.
        FragmentNavigator.playAnimation(animationView, "animation_finished.json", R.raw.passport_id);

        // The button label is set right away, unlike the title and message.
        finishButton.setText(NameOverrides.resolveOverride("idnow.platform.finished.v3.finishButton", "Finish"));
    }
}
