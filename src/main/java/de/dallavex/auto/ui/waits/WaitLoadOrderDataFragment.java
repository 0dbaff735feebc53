/*
 * Shows a wait view while it loads an order and picks the next identification step, one network
 * request at a time. onViewCreated starts loadOrder on a new thread. The order response is stored
 * in orderData, its redirect URLs go to preferences and its document instances go to the
 * repositories, and then checkStatus runs on another thread. The status decides between the
 * success screen, a video procedure request, the failure screen, an error return, or
 * onContinueIdentification. That last step either opens token-based identification or sets up OCR,
 * whose result triggers a document-selection request. Every request is stored in the shared call
 * field, so the cancel button can stop whichever one is current.
 */
package de.dallavex.auto.ui.waits;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.R;
import de.dallavex.auto.dependency.MainDependency;
import de.dallavex.auto.dependency.interfaces.IMainDependency;
import de.dallavex.auto.dependency.interfaces.network.IAutoIdApi;
import de.dallavex.auto.dependency.interfaces.repository.IDocRepository;
import de.dallavex.auto.dependency.interfaces.repository.IOrderRepository;
import de.dallavex.auto.models.documents.NorrilinDocInstanceBLModel;
import de.dallavex.auto.models.documents.DocumentTypeBLModel;
import de.dallavex.auto.models.documents.RequiredDocumentBLModel;
import de.dallavex.auto.modules.Network.AutoService;
import de.dallavex.auto.modules.Network.AutoServiceProvider;
import de.dallavex.auto.modules.Network.Models.ChangeProcedureRequest;
import de.dallavex.auto.modules.Network.Models.ChangeProcedureResponse;
import de.dallavex.auto.modules.Network.Models.CheckStatusRequest;
import de.dallavex.auto.modules.Network.Models.CheckStatusResponse;
import de.dallavex.auto.modules.Network.Models.GetDocumentSelectionsResponse;
import de.dallavex.auto.modules.Network.Models.GetOrderRequest;
import de.dallavex.auto.modules.Network.Models.GetOrderResponse;
import de.dallavex.auto.modules.data.preference.CorePreferences;
import de.dallavex.auto.sdk.AutoIdSdk;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWait2View;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;
import de.dallavex.auto.ui.interfaces.INavigatorProvider;

import java.util.ArrayList;
import java.util.Collection;

import app.core.Credential;
import app.core.SdkViewLookup;
import app.core.OcrCallbacks;
import core.OcrManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaitLoadOrderDataFragment extends Fragment {
    private static final String TAG = WaitLoadOrderDataFragment.class.getSimpleName();
    /**
     * Argument key under which setOrderId stores the order id and getOrderID reads it back.
     */
    private static final String ORDER_ID = "orderId";

    private IWait2View view;
    private IAutoIdApi autoApi;
    private IOrderRepository orderRepository;
    private IDocRepository docRepository;

    /**
     * Holds only the most recently assigned request; loadOrder, checkStatus, loadVideoInfo and
     * handleDocumentSelectionResult each overwrite it. Volatile because background threads write
     * it and the cancel click reads it.
     */
    private volatile Call call;
    /**
     * Set from the get-order response. Later read for its token in checkStatus, its idnowToken in
     * onContinueIdentification and its orderId in handleDocumentSelectionResult.
     */
    private GetOrderResponse orderData;

    /**
     * Set by the cancel button. It is read again after each status or video request is assigned,
     * before the OCR setup and before the document selection request.
     */
    private volatile boolean isCancel = false;
    /**
     * These three SDK callbacks are captured in openNeededDocument and passed to the new
     * OcrManager. Each stays null if the SDK offers none.
     */
    private OcrCallbacks.ErrorCallback ocrErrorCallback = null;
    private OcrCallbacks.UploadedCallback ocrUploaded = null;
    private OcrCallbacks.AttemptCallback ocrAttempt = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view implementation comes from SdkViewLookup by interface, and it must be
        // initialised with the inflater before getView is returned.
        view = SdkViewLookup.getViewByInterface(IWait2View.class);
        view.initView(inflater);
        // Cancel only sets the flag and cancels the current call. Navigation then happens in a
        // callback's cancelled onFailure branch or in checkCancel.
        view.setOnCancelClick(this::openLogin);
        CorePreferences prefs = CorePreferences.getInstance(getContext());
        initColors();
        // Must run before any request, because saveDoc and openNeededDocument use the repositories
        // set here.
        initDependency();
        return view.getView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order load starts only once the view exists.
        getOrder();
    }

    /**
     * Returns true once cancel was pressed, so the caller stops. If the SDK parameter manager
     * holds a non-empty order id, it reports failure to the host's result presenter; otherwise it
     * opens login. That first branch casts the host to IHolderActivityView, so such a host must
     * implement both interfaces.
     */
    private boolean checkCancel() {
        if(isCancel){
            if (getActivity() instanceof INavigatorProvider) {
                if(AutoIdSdk.getSdk().getParameterManager().getOrderId() != null && !AutoIdSdk.getSdk().getParameterManager().getOrderId().isEmpty()  ){
                    ((IHolderActivityView)getActivity()).getResultPresenter().onFail();
                }else {
                    ((INavigatorProvider) getActivity()).getNavigator().openLogin();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Starts a new plain thread for each call. Retrofit then delivers the enqueued callbacks on
     * its own callback executor, which on Android is the main thread by default.
     */
    public void runOnBackground(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.start();
    }

    private void getOrder(){
        runOnBackground(() -> loadOrder());
    }

    private void getVideoInfo(){
        runOnBackground(() -> loadVideoInfo());
    }

    private void initColors() {
    }

    private void initDependency() {
        IMainDependency dependency = MainDependency.getDependency();
        autoApi = dependency.getNetworkManager().getAutoApi();
        docRepository = dependency.getRepository().getDocRepository();
        orderRepository = dependency.getRepository().getOrderRepository();
    }

    private void loadOrder() {
        try {
            AutoServiceProvider provider = new AutoServiceProvider(getContext());
            AutoService service = provider.getService();
            // The order id comes from the fragment arguments, so it is null if setOrderId was
            // never called.
            GetOrderRequest request = new GetOrderRequest(getOrderID());

            // Assigned before enqueue so the cancel button can reach it.
            call = service.doGetOrder(request.getOrderId());
            call.enqueue(new Callback<GetOrderResponse>() {
                @Override
                public void onResponse(Call<GetOrderResponse> call, Response<GetOrderResponse> response) {
                    // Code 420 is handled like success: the body is used and the flow continues.
                    // checkStatus later re-reads that same code.
                    if (response.isSuccessful() || response.code() == 420) {
                        orderData = response.body();
                        // An empty body becomes a placeholder holding only the requested orderId,
                        // so later steps still have an id; its token stays null.
                        if (orderData == null) {
                            orderData = new GetOrderResponse();
                            orderData.orderId = request.getOrderId();
                        }else {
                            try {
                                // If decrypting fails, the exception is dropped and the order
                                // continues as received.
                                orderData.decryptDocInstance();
                            }catch (Exception ignored){

                            }
                        }
                        CorePreferences prefs = CorePreferences.getInstance(getContext());
                        // Both URLs are always rewritten, with an empty string for any that is
                        // missing, so values from an earlier order do not remain.
                        if (orderData.redirecturl != null) {
                            prefs.put(CorePreferences.Key.URL_SUCCESS, orderData.redirecturl.success == null ? "" : orderData.redirecturl.success);
                            prefs.put(CorePreferences.Key.URL_FAIL, orderData.redirecturl.fail == null ? "" : orderData.redirecturl.fail);
                        } else {
                            prefs.put(CorePreferences.Key.URL_SUCCESS, "");
                            prefs.put(CorePreferences.Key.URL_FAIL, "");
                        }
                        // saveDoc runs before the status check, so the repository already holds
                        // this order when openNeededDocument reads it.
                        saveDoc(orderData);
                        checkCurrentStatus(response, service, request);

                    } else {
                        // Any other code, for example 404, goes to login-after-error with that
                        // code, or to the result presenter when the SDK holds an order id.
                        openBarcodeWithAfterError(response.code());
                    }
                }

                @Override
                public void onFailure(Call<GetOrderResponse> call, Throwable t) {
                    // A cancelled call means the user pressed cancel, so it takes the same exit as
                    // checkCancel.
                    if (call.isCanceled()) {
                        if (getActivity() instanceof INavigatorProvider) {
                            if(AutoIdSdk.getSdk().getParameterManager().getOrderId() != null && !AutoIdSdk.getSdk().getParameterManager().getOrderId().isEmpty() ){
                                ((IHolderActivityView)getActivity()).getResultPresenter().onFail();
                            }else {
                                ((INavigatorProvider) getActivity()).getNavigator().openLogin();
                            }
                        }
                    }else {
                        showFail2Screen();
                    }
                }
            });
        } catch (Exception e) {
            showFail2Screen();
        }
    }

    private void checkCurrentStatus(Response<GetOrderResponse> response, AutoService service, GetOrderRequest request) {
        runOnBackground(() -> checkStatus(service, request, response));
    }

    /**
     * getOrderResponse is the get-order response; its code is consulted when the status request
     * itself fails.
     */
    private void checkStatus(AutoService service, GetOrderRequest request, Response getOrderResponse) {
        try {
            // Sends the order's token, or an empty string when no order was stored.
            CheckStatusRequest body = new CheckStatusRequest(orderData != null ? orderData.token : "");
            call = service.doCheckStatus(request.getOrderId(), body);
            // A call cancelled before enqueue reports onFailure with isCanceled true, so the
            // cancel exit below is taken.
            if (isCancel) {
                call.cancel();
            }
            call.enqueue(new Callback<CheckStatusResponse>() {
                @Override
                public void onResponse(Call<CheckStatusResponse> call, Response<CheckStatusResponse> response) {
                    if (response.isSuccessful()) {
                        CheckStatusResponse statusBody = response.body();
                        String result = statusBody != null ? statusBody.getResult() : null;
                        // A null result is mapped to "" so the switch can run. Any value other
                        // than the three cases matches nothing, and the wait view stays shown.
                        switch (result != null ? result : "") {
                            case "success":
                                showSuccess();
                                break;
                            case "continue":
                                getVideoInfo();
                                break;
                            case "fail":
                                showFailIdScreen();
                                break;
                        }
                    } else {
                        // The status call's own 304 is checked first, then the get-order code. For
                        // example, if get-order returned 420 and status returned 500, the result
                        // is openBarcodeWithAfterError(420). All other codes continue
                        // identification.
                        if (response.code() == 304) {
                            openBarcodeWithAfterError(304);
                        } else if (getOrderResponse.code() == 420) {
                            openBarcodeWithAfterError(420);
                        } else if (getOrderResponse.code() == 409) {
                            openBarcodeWithAfterError(409);
                        } else {
                            onContinueIdentification();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckStatusResponse> call, Throwable t) {
                    if (call.isCanceled()) {
                        if (getActivity() instanceof INavigatorProvider) {
                            if(AutoIdSdk.getSdk().getParameterManager().getOrderId() != null && !AutoIdSdk.getSdk().getParameterManager().getOrderId().isEmpty() ){
                                ((IHolderActivityView)getActivity()).getResultPresenter().onFail();
                            }else {
                                ((INavigatorProvider) getActivity()).getNavigator().openLogin();
                            }
                        }
                    }else {
                        // A network failure on the status check falls back to continuing
                        // identification rather than showing an error screen.
                        onContinueIdentification();
                    }
                }
            });
        } catch (Exception e) {
            onContinueIdentification();
        }
    }

    /**
     * Uses the token-based identification when orderData carries a non-empty idnowToken; otherwise
     * it takes the document OCR path.
     */
    private void onContinueIdentification() {
        if (orderData == null || orderData.idnowToken == null || orderData.idnowToken.isEmpty()) {
            openNeededDocument();
        } else {
            ((INavigatorProvider) getActivity()).getNavigator().openIdNowAutoIdent(orderData.idnowToken);
        }
    }

    private void loadVideoInfo() {
        try {
            AutoServiceProvider provider = new AutoServiceProvider(getContext());
            AutoService service = provider.getService();
            ChangeProcedureRequest request = new ChangeProcedureRequest();
            // Asks the server to switch this order to the "video" procedure.
            request.setProcedure("video");

            // Uses the order id from the arguments, not from orderData.
            call = service.doChangeProcedure(getOrderID(), request);
            if (isCancel) {
                call.cancel();
            }
            call.enqueue(new Callback<ChangeProcedureResponse>() {
                @Override
                public void onResponse(Call<ChangeProcedureResponse> call, Response<ChangeProcedureResponse> response) {
                    if (response.isSuccessful()) {
                        ChangeProcedureResponse procedureBody = response.body();
                        // The video part's longcode starts the video SDK; a missing body or video
                        // part shows the failure screen.
                        if (procedureBody != null && procedureBody.getVideo() != null) {
                            openStartSDK(procedureBody.getVideo().getLongcode());
                        } else {
                            showFailIdScreen();
                        }
                    } else {
                        showFailIdScreen();
                    }

                }

                @Override
                public void onFailure(Call<ChangeProcedureResponse> call, Throwable t) {
                    if (call.isCanceled()) {
                        if (getActivity() instanceof INavigatorProvider) {
                            if(AutoIdSdk.getSdk().getParameterManager().getOrderId() != null && !AutoIdSdk.getSdk().getParameterManager().getOrderId().isEmpty() ){
                                ((IHolderActivityView)getActivity()).getResultPresenter().onFail();
                            }else {
                                ((INavigatorProvider) getActivity()).getNavigator().openLogin();
                            }
                        }
                    }else {
                        showFailIdScreen();
                    }
                }
            });
        } catch (Exception e) {
            showFailIdScreen();
        }
    }

    private void openStartSDK(String longCode) {
        if (getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider) getActivity()).getNavigator().openStartVideoSdk(longCode);
        }
    }

    /**
     * This helper and the two below navigate only when the host is an INavigatorProvider;
     * otherwise they do nothing.
     */
    private void showFailIdScreen() {
        if (getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider) getActivity()).getNavigator().openFailureID();
        }
    }

    private void showFail2Screen() {
        if (getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider) getActivity()).getNavigator().openNetworkErrorFromGetOrderData(getOrderID());
        }
    }

    private void showSuccess() {
        if (getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider) getActivity()).getNavigator().openSuccess();
        }
    }

    /**
     * errorCode is passed to login-after-error only when the SDK holds no order id. Otherwise the
     * result presenter is told to fail, and the code is not used.
     */
    private void openBarcodeWithAfterError(int errorCode) {
        if (getActivity() instanceof INavigatorProvider) {
            if(AutoIdSdk.getSdk().getParameterManager().getOrderId() != null && !AutoIdSdk.getSdk().getParameterManager().getOrderId().isEmpty() ){
                ((IHolderActivityView)getActivity()).getResultPresenter().onFail();
            }else {
                ((INavigatorProvider) getActivity()).getNavigator().openLoginAfterError(errorCode);
            }
        }
    }

    /**
     * The flag covers requests created after this point, since it is checked after each
     * assignment; the cancel covers the one already in flight.
     */
    private void openLogin() {
        isCancel = true;
        if (call != null)
            call.cancel();
    }

    /**
     * Each SDK callback is read in its own try, so a failure reading one does not block the
     * others. A field keeps its earlier value when the SDK returns null.
     */
    private void openNeededDocument() {
        try {
            if(AutoIdSdk.getSdk() != null && AutoIdSdk.getSdk().getOcrError() != null){
                ocrErrorCallback = AutoIdSdk.getSdk().getOcrError();
            }
        }catch (Exception ignored){}
        try {
            if(AutoIdSdk.getSdk() != null && AutoIdSdk.getSdk().getOcrUploaded() != null){
                ocrUploaded = AutoIdSdk.getSdk().getOcrUploaded();
            }
        }catch (Exception ignored){}
        try {
            if(AutoIdSdk.getSdk() != null && AutoIdSdk.getSdk().getOcrAttempt() != null){
                ocrAttempt = AutoIdSdk.getSdk().getOcrAttempt();
            }
        }catch (Exception ignored){}

        // The repository hands the order that saveDoc stored to handleOpenNeededDocument.
        orderRepository.getOrderData(this::handleOpenNeededDocument);
    }

    private void handleOpenNeededDocument(GetOrderResponse response) {
        // A null order, or one without doc instances, is treated as a network error.
        if (response == null || response.docInstances == null) {
            showFail2Screen();
            return;
        }
        if (checkCancel()) {
            return;
        }
        // The document service's other hosts come from a setting (autoid_document_service_url).
        String documentService = getString(R.string.autoid_document_service_url);
        // Passes the order's basic-auth user and password, its subscription id and its
        // endpoint.assureid, with documentService filling the other host positions.
        Credential.configure(response.docInstances.basicAuthUsername,
                response.docInstances.basicAuthPassword,
                response.docInstances.subscriptionID,
                documentService,
                response.docInstances.endpoint.assureid,
                documentService,
                documentService,
                documentService,
                documentService);

        Context context = getContext();
        // Replaces the shared OCR manager with one reporting back to this fragment
        synchronized (OcrManager.class) {
            OcrManager ocrManager = new OcrManager(context, this::handleDocumentSelectionResult, ocrErrorCallback, ocrUploaded, ocrAttempt);
            ocrManager.initialize(false);
            OcrManager.instance = ocrManager;
        }
        // The attempt limit is overridden only for a positive SDK value; for example, 0 keeps
        // OcrManager's own setting.
        if (AutoIdSdk.getSdk() != null && AutoIdSdk.getSdk().getMaxOcrAttempts() > 0) {
            OcrManager ocrManager = (OcrManager) OcrManager.instance;
            ocrManager.maxOcrAttempts = AutoIdSdk.getSdk().getMaxOcrAttempts();
        }
        OcrManager ocrManager = (OcrManager) OcrManager.instance;
        // Copied without a condition; this line expects AutoIdSdk.getSdk() to be non-null.
        ocrManager.forceToStopMaxOcrRetries = AutoIdSdk.getSdk().isForceToStopMaxOcrRetries();
    }


    /**
     * Saves the whole order, then builds one model for each present instance id, driver first and
     * then ID card. Both models share the same endpoint and credentials. For example, with only
     * idInstanceId set, a list with one ID_CARD model is stored. Without docInstances, no
     * doc-instance list is written.
     */
    private void saveDoc(GetOrderResponse response) {
        orderRepository.saveOrderData(response);
        if (response != null && response.docInstances != null) {
            ArrayList<NorrilinDocInstanceBLModel> norrilinModels = new ArrayList<>();
            if (response.docInstances.driveInstanceId != null) {
                NorrilinDocInstanceBLModel model = new NorrilinDocInstanceBLModel();
                model.documentType = DocumentTypeBLModel.DRIVER;
                model.instanceID = response.docInstances.driveInstanceId;
                model.norrilinBase = response.docInstances.endpoint.assureid;
                model.norrilinU = response.docInstances.basicAuthUsername;
                model.norrilinP = response.docInstances.basicAuthPassword;
                norrilinModels.add(model);
            }
            if (response.docInstances.idInstanceId != null) {
                NorrilinDocInstanceBLModel model = new NorrilinDocInstanceBLModel();
                model.documentType = DocumentTypeBLModel.ID_CARD;
                model.instanceID = response.docInstances.idInstanceId;
                model.norrilinBase = response.docInstances.endpoint.assureid;
                model.norrilinU = response.docInstances.basicAuthUsername;
                model.norrilinP = response.docInstances.basicAuthPassword;
                norrilinModels.add(model);
            }
            docRepository.putNorrilinDocInstance(norrilinModels);
        }
    }

    public String getOrderID() {
        return getArguments() != null ? getArguments().getString(ORDER_ID) : null;
    }

    /**
     * Reuses an existing arguments bundle so its other entries are kept. Fragment.setArguments
     * throws once the fragment is added and its state saved, so this must be called before then.
     */
    public void setOrderId(String orderId) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putString(ORDER_ID, orderId);
        setArguments(arguments);
    }


    /**
     * Maps the selections to required-document models and stores them before opening the
     * confirmation screen.
     */
    private void handleDocumentSelection(GetDocumentSelectionsResponse response, int minDoc) {
        Collection<RequiredDocumentBLModel> requiredDocumentBLModels = RequiredDocumentBLModel.map(response);
        docRepository.putRequiredDocuments(requiredDocumentBLModels);
        if (getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider) getActivity()).getNavigator().openHasDocumentsConfirm();
        }
    }

    private void handleDocumentSelectionFailure(Throwable t) {
        // Relies on call holding the document-selection request assigned in
        // handleDocumentSelectionResult to tell a user cancel from a real failure.
        if (call.isCanceled()) {
            if (getActivity() instanceof INavigatorProvider) {
                if(AutoIdSdk.getSdk().getParameterManager().getOrderId() != null && !AutoIdSdk.getSdk().getParameterManager().getOrderId().isEmpty() ){
                    ((IHolderActivityView)getActivity()).getResultPresenter().onFail();
                }else {
                    ((INavigatorProvider) getActivity()).getNavigator().openLogin();
                }
            }
        }else {
            showFailIdScreen();
        }
    }

    /**
     * Invoked by the OcrManager built in handleOpenNeededDocument. When uploading is possible, it
     * requests the document selection for orderData.orderId and stores the returned call so cancel
     * can reach it; otherwise it shows the network error screen.
     */
    private void handleDocumentSelectionResult(boolean isUploadable) {
        if (checkCancel()) {
            return;
        }
        if (isUploadable) {
            call = autoApi.getDocumentSelection(orderData.orderId, this::handleDocumentSelection, this::handleDocumentSelectionFailure);
        } else {
            showFail2Screen();
        }
    }
}
