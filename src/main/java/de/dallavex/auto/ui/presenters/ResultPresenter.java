/*
 * Finishes the hosting activity with a ResultModel stored under the RESULT extra, one method per
 * outcome: fail, success, user cancel, or success with pusher info. Every outcome uses RESULT_OK,
 * so callers tell them apart only by the model's status. getDataFromIntentStatic reads the model
 * back and passes null to the callback when the intent is null.
 */
package de.dallavex.auto.ui.presenters;

import android.app.Activity;
import android.content.Intent;

import de.dallavex.auto.modules.Network.Models.DataObjectModels.PusherInfo;
import de.dallavex.auto.sdk.interfaces.ResultCallBack;
import de.dallavex.auto.sdk.models.ResultModel;
import de.dallavex.auto.sdk.models.ResultStatus;
import de.dallavex.auto.ui.norrilin.interfsces.IResultPresenter;

public class ResultPresenter implements IResultPresenter {

    private static final String RESULT = "RESULT";

    private Activity activity;


    public ResultPresenter(Activity activity){
        this.activity = activity;
    }

    @Override
    public void getDataFromIntent(Intent intent, ResultCallBack callBack) {
        getDataFromIntentStatic(intent, callBack);
    }

    /**
     * Static, so a caller without a presenter instance can decode a returned intent; for a
     * non-null intent that lacks the extra, getParcelableExtra yields null and that null reaches
     * the callback.
     */
    public static void getDataFromIntentStatic(Intent intent, ResultCallBack callBack) {
        if (intent == null){
            callBack.onResult(null);
            return;
        }
        ResultModel resultModel = intent.getParcelableExtra(RESULT);
        callBack.onResult(resultModel);
    }

    @Override
    public void onFail() {
        ResultModel resultModel = new ResultModel(ResultStatus.FAIL, null);
        Intent intent = new Intent();
        intent.putExtra(RESULT, resultModel);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onSuccess() {
        ResultModel resultModel = new ResultModel(ResultStatus.ALL_OK, null);
        Intent intent = new Intent();
        intent.putExtra(RESULT, resultModel);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onUserCancel() {
        ResultModel resultModel = new ResultModel(ResultStatus.USER_CANCEL, null);
        Intent intent = new Intent();
        intent.putExtra(RESULT, resultModel);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onSuccess(PusherInfo pusherInfo) {
        // The only outcome that carries data: here the pusher info is the model's second argument,
        // which is null in the other three outcomes.
        ResultModel resultModel = new ResultModel(ResultStatus.ALL_OK, pusherInfo);
        Intent intent = new Intent();
        intent.putExtra(RESULT, resultModel);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
