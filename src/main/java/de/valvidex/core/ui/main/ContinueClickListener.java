/*
 * Collects each user input item into a result list on the fragment and posts the list, with the
 * activity's session state, to the orchestrator as a UserInputRequest. It then shows the loading
 * overlay with its animation and logs the tap.
 */
package de.valvidex.core.ui.main;

import android.view.View;

import com.we.weshare.R;

import de.valvidex.ai.websocket.additionalDocument.UserInputResult;
import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.ui.IDnowActivity;

import java.util.List;

import app.core.Analytics;
import app.core.FragmentNavigator;
import app.UserInputItem;
import app.core.UserInputRequest;

public class ContinueClickListener implements View.OnClickListener {

    public final UserInputFragment fragment;

    public ContinueClickListener(UserInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // Results are rebuilt from scratch on each tap, so repeated taps never append duplicate
        // entries.
        fragment.inputResults.clear();
        for (UserInputItem item : fragment.inputFields) {
            fragment.inputResults.add(new UserInputResult(item.field.getFieldType(), item.value));
        }

        UserInputFragment.UserInputListener listener = fragment.listener;
        List<UserInputResult> inputResults = fragment.inputResults;
        // The fragment's listener must be an IDnowActivity.ActivityCallback, or this cast throws.
        IDnowActivity activity = ((IDnowActivity.ActivityCallback) listener).activity;
        IDnowOrchestrator.getInstance().postMessage(new UserInputRequest(activity.sessionState, inputResults));
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        FragmentNavigator.playAnimation(fragment.loadingAnimation, "animation_loading.json", R.raw.animation_loading);
        Analytics.logEvent("User_Input_Continue button");
    }
}
