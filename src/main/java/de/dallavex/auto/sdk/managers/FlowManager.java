/*
 * Entry points for starting the main flow and reading its result, all handed straight to static
 * methods of FragmentHolderActivity. The class holds no state, so any instance can be used, and it
 * has one overload each for launching from an Activity and from a Fragment. The requestCode given
 * at start is the value a caller would match before passing the returned Intent to
 * getDataFromIntent.
 */
package de.dallavex.auto.sdk.managers;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.interfaces.IFlowManager;
import de.dallavex.auto.sdk.interfaces.ResultCallBack;
import de.dallavex.auto.ui.FragmentHolderActivity;

public class FlowManager implements IFlowManager {
    @Override
    public void getDataFromIntent(Intent data, ResultCallBack callBack) {
        // Both the Intent and the callback are passed on unchanged, so how the result is parsed
        // and delivered depends on FragmentHolderActivity.
        FragmentHolderActivity.getDataFromIntent(data, callBack);
    }

    @Override
    public void startMainFlow(Activity activity, int requestCode) {
        // The Activity overload and the Fragment overload below differ only in which object the
        // launch is made from.
        FragmentHolderActivity.start(activity, requestCode);
    }

    @Override
    public void startMainFlow(Fragment fragment, int requestCode) {
        FragmentHolderActivity.start(fragment, requestCode);
    }
}
