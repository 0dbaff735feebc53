/*
 * Uploads captured identity images for the current order and steers the holder view through the
 * outcome. saveResult encodes each non-null image path as a Base64 JPEG, fetches the order and
 * posts the save request. Its callback then subscribes to pusher events, hands the pusher info
 * straight to the result presenter, or polls the order status. A continue status or a pusher video
 * event fetches the order again, switches its procedure to video and opens the video SDK, whose
 * result afterVideoSdk handles. putView and then init must run first, because init sets the
 * repository, application context and main-thread handler that the other methods use.
 */
package de.dallavex.auto.ui.presenters;

import app.core.PresenterResultCallback;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import de.dallavex.auto.dependency.MainDependency;
import de.dallavex.auto.dependency.interfaces.repository.IOrderRepository;
import de.dallavex.auto.modules.Network.AutoService;
import de.dallavex.auto.modules.Network.AutoServiceProvider;
import de.dallavex.auto.modules.Network.Models.NorrilinFlowSaveDataRequest;
import de.dallavex.auto.modules.Network.Models.ChangeProcedureRequest;
import de.dallavex.auto.modules.Network.Models.ChangeProcedureResponse;
import de.dallavex.auto.modules.Network.Models.CheckStatusRequest;
import de.dallavex.auto.modules.Network.Models.CheckStatusResponse;
import de.dallavex.auto.modules.Network.Models.DataObjectModels.PusherInfo;
import de.dallavex.auto.modules.Network.Models.GetOrderResponse;
import de.dallavex.auto.modules.Network.Models.SaveDataResponse;
import de.dallavex.auto.sdk.AutoIdSdk;
import de.dallavex.auto.sdk.PusherSubscriber;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;
import de.dallavex.auto.ui.norrilin.interfsces.ILegacyPresenter;
import de.dallavex.identityvideo.sdk.IdentificationResult;

import java.io.ByteArrayOutputStream;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LegacyPresenter implements ILegacyPresenter {
    static final String TAG = LegacyPresenter.class.getSimpleName();

    /**
     * Holder view that supplies the navigator, the result presenter and the context; set by
     * putView and read by init and by every callback.
     */
    IHolderActivityView views;

    /**
     * Main-looper handler created in init; runOnUiThread and the 5000 ms status retry post to it,
     * so it is null until init runs.
     */
    Handler handler;
    private PusherOptions pusherOptions;
    private Pusher pusher;
    private Channel pusherChannel;
    private Context context;
    private IOrderRepository orderRepository;

    /**
     * Any of the paths may be null, and that image is then left out of the request.
     */
    @Override
    public void saveResult(String selfiPath, String frontRpPath, String frontAdrvPath, String frontPath, String backPath, String frontDL, String backDL) {
        sendDataNorrilin(selfiPath, frontRpPath, frontAdrvPath, frontPath, backPath, frontDL, backDL);
    }

    @Override
    public void startPusherEventListener(PusherInfo pusherInfo) {
        // With wait-for-result set, the final screen comes from pusher events; otherwise the
        // pusher info goes back at once through the result presenter.
        if (AutoIdSdk.getSdk().getParameterManager().isWaitResult()) {
            new PusherSubscriber().subscribeForPusherIdentResult(pusherInfo, new PusherSubscriber.PusherIdentResultCallback() {

                @Override
                public void onVideo() {
                    // A video event fetches the order again and moves it to the video procedure.
                    getVideoInfo();
                }

                @Override
                public void onFailure() {
                    // Posted through the handler so the screen change runs on the main looper.
                    runOnUiThread(() -> views.getNavigator().openFailureID());
                }

                @Override
                public void onSuccess() {
                    runOnUiThread(() -> views.getNavigator().openSuccess());

                }

            });
        } else {
            views.getResultPresenter().onSuccess(pusherInfo);
        }
    }

    private void showToast(final String message) {
    }

    /**
     * Starts the video leg: the order lookup result reaches fetchVideoInfo, which switches the
     * order's procedure to video on a new thread.
     */
    final void getVideoInfo() {
        showToast("getVideoInfo ");
        orderRepository.getOrderData(new PresenterResultCallback(this, 0));
    }

    /** getVideoInfo's order callback (PresenterResultCallback type 0). */
    public static void fetchVideoInfo(LegacyPresenter presenter, GetOrderResponse getOrderResponse) {
        presenter.startVideoFlow(getOrderResponse);
    }

    private void initDependency() {
        this.orderRepository = MainDependency.getDependency().getRepository().getOrderRepository();
    }

    /**
     * Asks the server for the order's status using its id and token. success and fail open their
     * final screens, continue starts the video leg, and any other result string does nothing.
     * Codes 304 and 412 rerun checkCurrentStatus after 5000 ms, and this repeats until some other
     * answer comes back. Any other HTTP code opens the failure screen, and a network failure opens
     * the upload error screen.
     */
    private void requestOrderStatus(GetOrderResponse getOrderResponse) {
        try {
            final AutoService service = new AutoServiceProvider(context).getService();
            CheckStatusRequest checkStatusRequest = new CheckStatusRequest(getOrderResponse.token);
            service.doCheckStatus(getOrderResponse.orderId, checkStatusRequest)
                    .enqueue(new Callback<CheckStatusResponse>() {
                        @Override
                        public void onResponse(Call<CheckStatusResponse> call, Response<CheckStatusResponse> response) {
                            if (response.isSuccessful()) {
                                switch (response.body().getResult()) {
                                    case "success":
                                        views.getNavigator().openSuccess();
                                        break;

                                    case "fail":
                                        views.getNavigator().openFailureID();
                                        break;

                                    case "continue":
                                        getVideoInfo();
                                        break;

                                    default:
                                        break;
                                }
                            } else if (response.code() == 304 || response.code() == 412) {
                                // Status not available yet, ask again shortly
                                handler.postDelayed(() -> retryCheckStatus(), 5000);
                            } else {
                                views.getNavigator().openFailureID();
                            }
                        }

                        private void retryCheckStatus() {
                            checkCurrentStatus();
                        }

                        @Override
                        public void onFailure(Call<CheckStatusResponse> call, Throwable t) {
                            views.getNavigator().openUploadinPhotosError();
                        }
                    });
        } catch (Exception e) {
            // Any exception thrown while building the service or enqueuing the call opens the
            // failure screen instead of propagating.
            views.getNavigator().openFailureID();
        }
    }

    /**
     * Routes the save-data answer. A 2xx or 202 response continues with the pusher info from the
     * body, 409 opens the success screen, and 424 shows the wait screen and starts status polling.
     * Any other code opens the failure screen, and a network failure opens the upload error
     * screen.
     */
    private Callback<SaveDataResponse> getSaveDataCallback() {
        return new Callback<SaveDataResponse>() {
            @Override
            public void onResponse(Call<SaveDataResponse> call, Response<SaveDataResponse> response) {
                response.code();
                if (response.isSuccessful() || response.code() == 202) {
                    SaveDataResponse result = response.body();
                    if (AutoIdSdk.getSdk().getParameterManager().isWaitResult()) {
                        // Posts the waiting screen before subscribing, so a pusher result or a
                        // failed subscription opens its screen over it.
                        runOnUiThread(() -> waitIdFromUi());
                        startPusherEventListener(result.pusher);
                    } else {
                        views.getResultPresenter().onSuccess(result.pusher);
                    }
                } else if (response.code() == 409) {
                    views.getNavigator().openSuccess();
                } else if (response.code() == 424) {
                    // The wait screen goes through the handler while the status check starts at
                    // once; the screens for the check's outcome are opened later from its own
                    // callback.
                    runOnUiThread(() -> waitIdFromRunnable());
                    checkCurrentStatus();
                } else {
                    views.getNavigator().openFailureID();
                }
            }

            private void waitIdFromRunnable() {
                views.getNavigator().openWaitId();
            }

            private void waitIdFromUi() {
                views.getNavigator().openWaitId();
            }

            @Override
            public void onFailure(Call<SaveDataResponse> call, Throwable t) {
                views.getNavigator().openUploadinPhotosError();
            }
        };
    }

    /**
     * Posts rather than runs, so the action executes after the current main-looper message even
     * when the caller is already on the main thread; it needs init to have created the handler.
     */
    final void runOnUiThread(Runnable action) {
        handler.post(action);
    }

    /**
     * Decodes the file at full size, re-encodes it as JPEG at quality 100 and returns Base64 with
     * the DEFAULT flag, which inserts line breaks into the string.
     */
    private String getBase64StringForImage(String path) {
        Bitmap bm = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Shows the sending screen, then encodes every image on the calling thread before fetching the
     * order; the save call is built only once the order arrives, because it needs the order id.
     */
    private void sendDataNorrilin(String selfiPath, String frontRpPath, String frontAdrvPath, String frontPath, String backPath, String frontDl, String backDl) {
        runOnUiThread(this::showWaitSendingFragment);
        AutoService autoService = new AutoServiceProvider(context).getService();
        NorrilinFlowSaveDataRequest request = new NorrilinFlowSaveDataRequest();

        if (selfiPath != null) {
            request.selfiImage = getBase64StringForImage(selfiPath);
        }

        if (frontRpPath != null) {
            request.frontRP = getBase64StringForImage(frontRpPath);
        }

        if (frontAdrvPath != null) {
            request.frontADRV = getBase64StringForImage(frontAdrvPath);
        }

        if (frontPath != null) {
            request.frontId = getBase64StringForImage(frontPath);
        }


        if (backPath != null) {
            request.backId = getBase64StringForImage(backPath);
        }

        if (frontDl != null) {
            request.frontDl = getBase64StringForImage(frontDl);
        }

        if (backDl != null) {
            request.backDl = getBase64StringForImage(backDl);
        }

        // The request is already filled here, so the callback only needs the order id from the
        // lookup.
        orderRepository.getOrderData((data) -> {
            saveNorrilinDataForOrder(autoService, request, data);
        });
    }

    /**
     * After an unsuccessful video result, shows the wait screen and rechecks the status once after
     * 20000 ms, that is 20 seconds.
     */
    private void waitForVideoRetry() {
        views.getNavigator().openWaitVideoIdFragment();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            retryVideoStatusForOrder();
        }, 20000);
    }

    /**
     * Status check used after a video attempt. Unlike requestOrderStatus, any non-2xx code or
     * network failure opens the failure screen, there is no retry on 304 or 412, and an unknown
     * result string falls through to the video leg.
     */
    private void handleCheckStatus(AutoService autoService, CheckStatusRequest checkStatusRequest, GetOrderResponse data) {
        autoService.doCheckStatus(data.orderId, checkStatusRequest).enqueue(new Callback<CheckStatusResponse>() {
            @Override
            public void onResponse(Call<CheckStatusResponse> call, Response<CheckStatusResponse> response) {
                if (response.isSuccessful()) {
                    switch (response.body().getResult()) {
                        case "success":
                            views.getNavigator().openSuccess();
                            break;

                        case "fail":
                            views.getNavigator().openFailureID();
                            break;

                        // Any other result continues with the video identification
                        case "continue":
                        default:
                            getVideoInfo();
                            break;

                    }
                } else {
                    views.getNavigator().openFailureID();
                }
            }

            @Override
            public void onFailure(Call<CheckStatusResponse> call, Throwable t) {
                views.getNavigator().openFailureID();
            }
        });
    }

    private void showWaitSendingFragment() {
        views.getNavigator().openWaitSendingFragment();
    }

    /**
     * Runs the procedure change on a new thread; enqueue returns at once, so that thread ends as
     * soon as the request is issued.
     */
    private void startVideoFlow(GetOrderResponse orderResponse) {

        startOnParalels(() -> changeProcedureForOrder(orderResponse));
    }

    private void enqueueSaveDataCall(Call<SaveDataResponse> call) {
        call.enqueue(getSaveDataCallback());
    }

    /**
     * Each call starts a fresh thread that is not pooled.
     */
    private void startOnParalels(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * The call is created on the current thread and only enqueued on a new one;
     * getSaveDataCallback routes its answer.
     */
    private void saveNorrilinDataForOrder(AutoService autoService, NorrilinFlowSaveDataRequest request, GetOrderResponse data) {
        Call<SaveDataResponse> saveNorrilinDataAsync = autoService.doSaveDataNorrilinFlow(data.orderId, request);
        startOnParalels(() -> enqueueSaveDataCall(saveNorrilinDataAsync));
    }

    /**
     * Switches the order to the video procedure. On success, the video long code from the response
     * body goes to the navigator to start the video SDK; a non-2xx code, a network failure or any
     * exception opens the failure screen.
     */
    private void changeProcedureForOrder(GetOrderResponse orderResponse) {
        try {
            final AutoService service = new AutoServiceProvider(context).getService();
            ChangeProcedureRequest request = new ChangeProcedureRequest();
            request.setProcedure("video");
            service.doChangeProcedure(orderResponse.orderId, request)
                    .enqueue(new Callback<ChangeProcedureResponse>() {
                        @Override
                        public void onResponse(Call<ChangeProcedureResponse> call, Response<ChangeProcedureResponse> response) {
                            if (response.isSuccessful()) {
                                views.getNavigator().openStartVideoSdk(response.body().getVideo().getLongcode());
                            } else {
                                views.getNavigator().openFailureID();
                            }
                        }

                        @Override
                        public void onFailure(Call<ChangeProcedureResponse> call, Throwable t) {
                            views.getNavigator().openFailureID();
                        }
                    });
        } catch (Exception e) {
            views.getNavigator().openFailureID();
        }
    }

    @Override
    public void afterVideoSdk(int resultCode, Intent data) {
        if (data.hasExtra("result")) {
            try {
                IdentificationResult result = data.getParcelableExtra("result");

                if (result.isSuccessful()) {
                    views.getNavigator().openSuccess();
                } else {

                    Integer.toString(result.getResultCode());
                    Integer.toString(resultCode);
                    Integer.toString(result.getErrorCode());
                    result.getTransactionId();
                    result.toString();

                    waitForVideoRetry();
                }
            } catch (Exception e) {
                views.getNavigator().openFailureID();
            }
        } else {
            views.getNavigator().openFailureID();
        }
    }

    @Override
    public void checkCurrentStatus() {
        // Fetches the order first, because the status request needs both its id and its token.
        orderRepository.getOrderData(getOrderResponse -> requestOrderStatus(getOrderResponse));
    }

    private void retryVideoStatusForOrder() {
        final AutoService autoService = new AutoServiceProvider(context).getService();

        // Looks the repository up through MainDependency instead of using the orderRepository
        // field.
        MainDependency.getDependency().getRepository().getOrderRepository().getOrderData((data) -> {
            CheckStatusRequest checkStatusRequest = new CheckStatusRequest(data.token);
            handleCheckStatus(autoService, checkStatusRequest, data);
        });
    }


    @Override
    public void init() {
        initDependency();
        context = views.getContext().getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void putView(IHolderActivityView views) {
        this.views = views;
    }

}
