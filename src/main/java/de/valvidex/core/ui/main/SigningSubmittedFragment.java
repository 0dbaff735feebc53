/*
 * Runs the final screen after a signature is submitted. onActivityCreated plays the finished
 * animation, sets the finish label and starts a screen trace, and the header and message only
 * appear once the animation starts. The finish button may open a configured redirect link, then
 * reports a FINISHED result through the orchestrator and closes the activity. onViewCreated
 * schedules a rating screen, but only when the app's own package name equals
 * PlatformSettings.enabledRatingApp. onDestroy ends the screen trace.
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

import app.core.Analytics;
import app.PlatformSettings;
import app.core.FragmentNavigator;
import app.core.NameOverrides;

public class SigningSubmittedFragment extends Fragment {

    public static final int DEFAULT_POSITION = 0;

    public TextView titleText;
    public TextView messageText;
    public IDnowPrimaryButton finishButton;
    public LottieAnimationView animationView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.idnow_qes_fragment_finish, container, false);
        titleText = rootView.findViewById(R.id.title);
        IDnowCommonUtils.applyTypeface(getContext(), titleText, "bold");

        animationView = rootView.findViewById(R.id.animation);

        messageText = rootView.findViewById(R.id.message);
        messageText.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.TEXT));
        IDnowCommonUtils.applyTypeface(getContext(), messageText, "regular");

        finishButton = rootView.findViewById(R.id.finish_btn);
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View clickedView) {
                Analytics.trackEvent("Signing submitted_Finish Button");
                // A non-empty redirect link is opened as a URI. If no app handles it, the store web
                // page is opened instead. An empty value skips launching.
                String fallbackName = NameOverrides.finishRedirectUrl;
                if (!TextUtils.isEmpty(fallbackName)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackName));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Intent i2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store"));
                        startActivity(i2);
                    }
                }
                // The order is releasing the controllers, then the FINISHED result with an empty
                // message, then detaching the ident screen, then finishing the activity. resultListener must be set.
                IDnowOrchestrator orchestrator = IDnowOrchestrator.getInstance();
                IDnowResult result = new IDnowResult(IDnowResult.IDnowStatusCode.FINISHED, "");
                orchestrator.releaseControllers();
                orchestrator.resultListener.onIdentResult(result);
                orchestrator.identActivity = null;
                // If the fragment is already detached, only finishing the activity is skipped; the
                // result has already been delivered by then.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String gifUrl = "animation_finished.json";
        // The header and message are filled only when the animation starts. Until then both texts
        // stay as the layout defines them. The listener goes on before the load: the layout's
        // autoplay already asked to play, and a composition ready at once starts inside the load.
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                titleText.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.signingSubmitted.header", "Signature submitted"));
                messageText.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.signingSubmitted.message", "Your signature and request will be manually reviewed. You will receive a notification once the signing process is complete."));
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // The asset name and a raw resource are both passed to the shared loader, the same call
        // the close buttons use.
        FragmentNavigator.loadAnimation(animationView, gifUrl, R.raw.passport_id);
        // Unlike the header and message, the button label is set at once, so Finish is readable
        // before the animation plays.
        finishButton.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.signingSubmitted.finishButton", "Finish"));
        Analytics.trackEvent("Signing submitted screen shown");
        Analytics.startScreenTrace("TS_Signing submitted Screen");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the trace that onActivityCreated started, under the same name.
        Analytics.endScreenTrace("TS_Signing submitted Screen");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An unset setting becomes an empty string, which no installed app's package name equals,
        // so no rating screen is scheduled.
        String packageName = !TextUtils.isEmpty(PlatformSettings.enabledRatingApp) ? PlatformSettings.enabledRatingApp : "";
        // getActivity is assumed non-null here, since onViewCreated runs while the fragment is
        // attached.
        if (getActivity().getApplicationContext().getPackageName().equals(packageName)) {
            Runnable openRating = new Runnable() {
                @Override
                public void run() {
                    final IDnowActivity rateAppActivity = (IDnowActivity) getActivity();
                    // The delayed task may run after the fragment has been detached; a null
                    // activity skips adding the rating fragment.
                    if (rateAppActivity != null) {
                        String tag = RatingFragment2.TAG;
                        FragmentNavigator.addFragment(rateAppActivity, RatingFragment2.class, null);
                    }
                }
            };
            Integer delay = PlatformSettings.getInstance().ratingWaitingTime;
            // View.postDelayed takes milliseconds, so a missing ratingWaitingTime means a
            // one-second wait and, for example, 2500 means 2.5 seconds.
            view.postDelayed(openRating, delay == null ? 1000 : delay.intValue());
        }
    }
}
