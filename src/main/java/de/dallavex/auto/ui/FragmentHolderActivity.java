/*
 * Hosts the identification flow in one fragment container and serves as the view for three
 * presenters: recognizing, face and legacy. Fragments and SDK screens report back through listener
 * interfaces, and most callbacks forward to the matching presenter, doing nothing if that
 * presenter is null. The presenters come into being as the flow advances: recognizing in
 * openNorrilinFlow, face in changeControlToFaces, and legacy in saveResultAfterFace, finishIdNow
 * or after the video SDK result. On recreation, presenters are parked in the presenter manager,
 * their ids are kept in the saved-state bundle, and onCreate reattaches them. Navigator screen
 * changes drive the toolbar's title and back button.
 */
package de.dallavex.auto.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.dallavex.auto.R;
import de.dallavex.auto.dependency.MainDependency;
import de.dallavex.auto.dependency.interfaces.repository.IPresenterManager;
import de.dallavex.auto.models.documents.CountryBLModel;
import de.dallavex.auto.models.documents.RequiredDocumentBLModel;
import de.dallavex.auto.modules.Network.AutoService;
import de.dallavex.auto.modules.Network.AutoServiceProvider;
import de.dallavex.auto.modules.Network.GetPusherResponse;
import de.dallavex.auto.modules.Network.Models.GetDocumentSelectionsResponse;
import de.dallavex.auto.modules.Network.Models.GetOrderResponse;
import de.dallavex.auto.modules.Network.Models.DataObjectModels.PusherInfo;
import de.dallavex.auto.sdk.AutoIdSdk;
import de.dallavex.auto.sdk.interfaces.ResultCallBack;
import de.dallavex.auto.sdk.interfaces.ui.IFragmentHolderActivityView;
import de.dallavex.auto.ui.norrilin.face.PreviewFaceFragment;
import de.dallavex.auto.ui.norrilin.interfsces.IFacePresenter;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;
import de.dallavex.auto.ui.norrilin.interfsces.ILegacyPresenter;
import de.dallavex.auto.ui.norrilin.interfsces.IRecognizingPresenter;
import de.dallavex.auto.ui.norrilin.interfsces.IResultPresenter;
import de.dallavex.auto.ui.norrilin.interfsces.ISelectDocumentResult;
import de.dallavex.auto.ui.camera.CameraFragment;
import de.dallavex.auto.ui.confirm.ConfirmImageFragment;
import de.dallavex.auto.ui.interfaces.IActivityNavigator;
import de.dallavex.auto.ui.interfaces.INavigator;
import de.dallavex.auto.ui.interfaces.INavigatorProvider;
import de.dallavex.auto.ui.interfaces.Screens;
import de.dallavex.auto.ui.legacy.need_refactoring.Utils;
import de.dallavex.auto.ui.navigator.Navigator;
import de.dallavex.auto.ui.presenters.FacePresenter;
import de.dallavex.auto.ui.presenters.LegacyPresenter;
import de.dallavex.auto.ui.presenters.RecignizingPresenter;
import de.dallavex.auto.ui.presenters.ResultPresenter;
import de.dallavex.auto.ui.select.drive.SelectDriveFragment;
import de.dallavex.auto.ui.select.proof.SelectProofFragment;
import de.dallavex.auto.ui.select.residence.SelectResidenceFragment;
import de.dallavex.ocr.norrilin.ui.live.LivenessDetectFragment;

import java.util.Locale;

import app.core.SdkViewLookup;
import app.core.DocumentSide;
import app.core.LivenessResultListener;
import app.core.DocumentResultListener;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentHolderActivity extends AppCompatActivity implements INavigatorProvider, DocumentResultListener, IHolderActivityView, PreviewFaceFragment.FacePreviewResult, LivenessResultListener, ISelectDocumentResult, CameraFragment.CameraResult, ConfirmImageFragment.OkResult, ConfirmImageFragment.RetryResult, SelectProofFragment.ProofOfResidenceResult, SelectResidenceFragment.ResidencePermitResult, IActivityNavigator {

    private static final String TAG = "FragmentHolderActivity";
    private static final String RESIDENT_IMAGE_PATH = "RESIDENT_IMAGE_PATH";
    private static final String PROF_OF_IMAGE_PATH = "PROF_OF_IMAGE_PATH";
    private static final String SELF_IMAGE_PATH = "SelfImagePath";
    /**
     * Bundle keys for the presenter ids written in onSaveInstanceState and read back in onCreate.
     */
    private static final String RECOGNIZING_PRESENER_ID = "Recognizing";
    private static final String FACE_PRESENER_ID = "face";
    private static final String LEGACY_PRESENER_ID = "legacy";

    /**
     * Set only by onDocumetSelection on a 200 response; nextStep reads it and needs it non-null.
     */
    private GetDocumentSelectionsResponse documentSelections;
    private IFragmentHolderActivityView views;
    private Navigator navigator;
    private IRecognizingPresenter recognizingPresenter;
    private IFacePresenter facePresenter;
    private ILegacyPresenter legacyPresenter;
    private IPresenterManager presenterManager;

    /**
     * Created with the activity and handed out through getResultPresenter.
     */
    private IResultPresenter resultPresenter = new ResultPresenter(this);
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Apply the default locale to the resources before anything is inflated
        Resources res = getResources();
        // Works on a copy, so the live configuration changes only through updateConfiguration.
        Configuration conf = new Configuration(res.getConfiguration());
        Locale locale = Locale.getDefault();

        // Resources are updated only when the default locale differs from the current one, so an
        // unchanged locale costs nothing.
        if (!locale.equals(conf.locale)) {
            conf.setLocale(locale);
            getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
            res.updateConfiguration(conf, res.getDisplayMetrics());
        }
        super.onCreate(savedInstanceState);
        FragmentHolderActivity context = this;
        // The dependency graph must be initialized before the presenter manager is fetched from
        // it.
        MainDependency.init(context);
        presenterManager = MainDependency.getDependency().getRepository().getPresenterManager();

        // A key is present only if a non-null id was saved. If the manager returns null for an id,
        // the field stays null and callbacks for that presenter are ignored.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(LEGACY_PRESENER_ID)) {
                int id = savedInstanceState.getInt(LEGACY_PRESENER_ID);
                legacyPresenter = (ILegacyPresenter) presenterManager.getPresenterByObjectId(id);
                if (legacyPresenter != null)
                    legacyPresenter.putView(this);
            }
            if (savedInstanceState.containsKey(RECOGNIZING_PRESENER_ID)) {
                int id = savedInstanceState.getInt(RECOGNIZING_PRESENER_ID);
                recognizingPresenter = (IRecognizingPresenter) presenterManager.getPresenterByObjectId(id);
                if (recognizingPresenter != null)
                    recognizingPresenter.putView(this);
            }
            if (savedInstanceState.containsKey(FACE_PRESENER_ID)) {
                int id = savedInstanceState.getInt(FACE_PRESENER_ID);
                Object object = presenterManager.getPresenterByObjectId(id);
                facePresenter = (IFacePresenter) object;
                if (facePresenter != null)
                    facePresenter.putView(this);
            }
        }

        // The SDK is created only once. It must exist before screenUpdate reads its parameter
        // manager.
        if (AutoIdSdk.getSdk() == null)
            AutoIdSdk.initSdk(this);

        // The layout comes from a view object looked up by interface. initView must run before
        // getView returns anything to set as content.
        views = SdkViewLookup.getViewByInterface(IFragmentHolderActivityView.class);
        views.initView(getLayoutInflater());
        setContentView(views.getView());
        // The toolbar's back control goes through the same onBackPressed path as the system back
        // key.
        views.setOnBackListener(this::onBackPressed);

        // The navigator swaps screens in R.id.content, and every screen change calls screenUpdate
        // to adjust the toolbar.
        navigator = new Navigator(this, getSupportFragmentManager(), R.id.content, this);
        navigator.addScreenChangeListeners(this::screenUpdate);
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // A fresh start opens the splash screen. After recreation, the navigator re-applies its
        // current screen instead of starting over.
        if (savedInstanceState == null)
            navigator.openSplashScreen();
        else
            navigator.updateCuresntScreen();
    }

    /**
     * Started for a result. The caller decodes the returned intent with getDataFromIntent.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FragmentHolderActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), FragmentHolderActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Only the required driver's-licence case opens a screen. Otherwise nothing happens.
     */
    private void nextStep() {
        if (documentSelections.driversLicens != null && documentSelections.driversLicens.required) {
            openFragment(new SelectDriveFragment());
        }
    }

    /**
     * Any code other than 200 is ignored and leaves earlier selections in place.
     */
    private void onDocumetSelection(GetDocumentSelectionsResponse selections, int code) {
        if (code == 200) {
            documentSelections = selections;
            nextStep();
        }
    }

    private void onError(Throwable throwable) {
        Toast.makeText(FragmentHolderActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Replaces the container without adding to the back stack, so back cannot return to the
     * replaced fragment through the fragment manager.
     */
    private void openFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.content, fragment, null);
        transaction.commit();
    }

    @Override
    public void showPreviewFragment() {
        openFragment(new PreviewFaceFragment());
    }

    @Override
    public void onFacePreviewContinue() {
        if (facePresenter != null)
            facePresenter.previewOnContinue();
    }

    @Override
    public void openNorrilinFlow() {
        // Each call builds a new presenter and drops any earlier one.
        recognizingPresenter = new RecignizingPresenter();
        recognizingPresenter.putView(this);
        recognizingPresenter.init();
    }

    @Override
    public void startFaceFlow() {
        // Records the end of OCR. Unlike openFragment, this adds the liveness screen to the back
        // stack.
        doTracking("FinishOcr");
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.content, new LivenessDetectFragment(), null);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Starts a new thread for every call; there is no pool and no result.
     */
    public void runOnBackground(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * Fetches order data off the main thread and then sends the tracking event. Any exception is
     * swallowed, so tracking never interrupts the flow.
     */
    private void doTracking(String tracking) {
        runOnBackground(() -> {
            try {
                MainDependency.getDependency().getRepository().getOrderRepository().getOrderData(orderData -> sendTracking(tracking, orderData));
            } catch (Exception exception) {
            }
        });
    }

    /**
     * Fire and forget: both the response and any failure are ignored.
     */
    private void sendTracking(String tracking, GetOrderResponse orderData) {
        try {
            Context context = FragmentHolderActivity.this;
            AutoService service = new AutoServiceProvider(context).getService();
            service.doTracking(orderData.orderId, tracking).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                }

                @Override
                public void onFailure(Call<ResponseBody> call2, Throwable throwable) {
                }
            });
        } catch (Exception exception) {
        }
    }

    @Override
    public void onCameraResult(String path) {
        if (recognizingPresenter != null)
            recognizingPresenter.onCustomCameraResult(path);
    }

    @Override
    public void onDocumentSelectionResult(RequiredDocumentBLModel selectedDoc, CountryBLModel selectedCountry) {
        if (recognizingPresenter != null)
            recognizingPresenter.onDocumentSelectionResult(selectedDoc, selectedCountry);
    }

    @Override
    public void onLivenessDetectResult(String path) {
        if (facePresenter != null)
            facePresenter.onResult(path);
    }

    @Override
    public void changeControlToFaces() {
        // Replaces any earlier face presenter, just as openNorrilinFlow does for recognition.
        facePresenter = new FacePresenter();
        facePresenter.putView(this);
        facePresenter.init();
    }

    @Override
    public void openNorrilinRecognizing(String locateString, String doctumentObjectId, String autodetectString, String norrilinDocumentType) {
        // Records the start of OCR and clears stored results before the front-side camera opens,
        // so an earlier capture does not carry over.
        doTracking("StartOcr");
        ((core.AcuantSdkConfig) core.AcuantSdkConfig.INSTANCE).results.reset();
        de.dallavex.ocr.norrilin.ui.camera.CameraFragment.newInstance(getSupportFragmentManager(), R.id.content, DocumentSide.FRONT, locateString, doctumentObjectId, autodetectString, norrilinDocumentType);
    }

    @Override
    public void onDocumentRecognizinResult(String dataJson) {
        if (recognizingPresenter != null)
            recognizingPresenter.onResult(dataJson);
    }

    @Override
    public void saveResultAfterFace() {
        // A new legacy presenter is always built here. The call below dereferences facePresenter
        // and recognizingPresenter without checks, so both flows must already have run or been
        // restored.
        legacyPresenter = new LegacyPresenter();
        legacyPresenter.putView(FragmentHolderActivity.this);
        legacyPresenter.init();
        legacyPresenter.saveResult(facePresenter.getFacePath(),
                recognizingPresenter.getResidentImagePath(),
                recognizingPresenter.getProfOfResidentImagePath(),
                recognizingPresenter.getFrontIdImagePath(),
                recognizingPresenter.getBackIdImagePath(),
                recognizingPresenter.getFrontDlImagePath(),
                recognizingPresenter.getBackDlImagePath());
    }

    @Override
    public void onImageConfirmOk() {
        if (recognizingPresenter != null)
            recognizingPresenter.onImageConfirmOk();
    }

    @Override
    public void onImageConfirmRetry() {
        if (recognizingPresenter != null)
            recognizingPresenter.onImageConfirmRetry();
    }

    /**
     * A null id means no key is written, and onCreate then leaves that presenter null. The ids go
     * into the bundle before super saves the rest.
     */
    @Override
    public void onSaveInstanceState(Bundle out) {
        Integer id = presenterManager.savePresenterTomemory(recognizingPresenter);
        if (id != null)
            out.putInt(RECOGNIZING_PRESENER_ID, id);

        id = presenterManager.savePresenterTomemory(facePresenter);
        if (id != null)
            out.putInt(FACE_PRESENER_ID, id);

        id = presenterManager.savePresenterTomemory(legacyPresenter);
        if (id != null)
            out.putInt(LEGACY_PRESENER_ID, id);

        super.onSaveInstanceState(out);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void finishIdNow() {
        // An existing legacy presenter, for example one restored or created by
        // saveResultAfterFace, is reused.
        if (legacyPresenter == null) {
            legacyPresenter = new LegacyPresenter();
            legacyPresenter.putView(FragmentHolderActivity.this);
            legacyPresenter.init();
        }
        Context context = FragmentHolderActivity.this;
        AutoService service = new AutoServiceProvider(context).getService();
        // The order id comes from asynchronously fetched order data, and the pusher request is
        // sent only once that data arrives.
        MainDependency.getDependency().getRepository().getOrderRepository().getOrderData(orderData -> {
            requestPusher(service, orderData);
        });
    }

    private void requestPusher(AutoService service, GetOrderResponse orderData) {
        service.doGetPusher(orderData.orderId).enqueue(new Callback<GetPusherResponse>() {
            @Override
            public void onResponse(Call<GetPusherResponse> call, Response<GetPusherResponse> response) {
                // 202 starts listening for pusher events using the body's pusher info. 409 asks
                // the presenter to check the current status. Any other code, like a network
                // failure, opens the failure screen.
                int code = response.code();
                switch (code) {
                    case 202:
                        PusherInfo pusher = response.body().pusher;
                        legacyPresenter.startPusherEventListener(pusher);
                        break;
                    case 409:
                        legacyPresenter.checkCurrentStatus();
                        break;
                    default:
                        navigator.openFailureID();
                        break;
                }
            }

            @Override
            public void onFailure(Call<GetPusherResponse> call, Throwable t) {
                navigator.openFailureID();
            }
        });
    }

    /**
     * A static entry point so callers can decode the result intent without an activity instance.
     */
    public static void getDataFromIntent(Intent data, ResultCallBack callBack) {
        ResultPresenter.getDataFromIntentStatic(data, callBack);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the video SDK's request code is handled. The legacy presenter is created if it is
        // null here before it receives the result.
        if (requestCode == Utils.REQUEST_CODE_VIDEO_SDK) {
            if (legacyPresenter == null) {
                legacyPresenter = new LegacyPresenter();
                legacyPresenter.putView(FragmentHolderActivity.this);
                legacyPresenter.init();
            }
            legacyPresenter.afterVideoSdk(resultCode, data);
        }
    }

    @Override
    public void showToolBarAndDrawer(boolean visible) {
        views.showNavigation(visible);
    }

    @Override
    public void onBackPressed() {
        // The view gets the first chance to consume back. If it returns true, the navigator is not
        // told.
        if (views.onBackPressClick())
            return;
        navigator.onBackPressed();
    }

    @Override
    public IResultPresenter getResultPresenter() {
        return resultPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public INavigator getNavigator() {
        return navigator;
    }

    @Override
    public void onProofOfResidenceSelected(String path) {
        if (recognizingPresenter != null)
            recognizingPresenter.onProofOfResidenceSelected(path);
    }

    @Override
    public void onResidencePermitReceived(String path) {
        if (recognizingPresenter != null)
            recognizingPresenter.onResidencePermitReceived(path);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Handled configuration changes recreate the activity. That runs onSaveInstanceState and
        // then onCreate again, which re-applies the locale and reattaches the presenters.
        runOnUiThread(this::recreate);
    }

    private void screenUpdate(Screens screen) {
        switch (screen) {
            case KONTACT:
            case LANGUAGE:
                views.showNavigation(true);
                views.showButtonBack(true);
                break;
            case HAS_DOCUMENT_CONFIRM:
                // Back is shown only when there is no order id or it is blank. For example, an id
                // of "  " trims to empty, so back is shown, while "A1" hides it.
                views.showButtonBack(AutoIdSdk.getSdk().getParameterManager().getOrderId() == null || AutoIdSdk.getSdk().getParameterManager().getOrderId().trim().isEmpty());
                views.showNavigation(true);
                break;
            case SUCCESS:
            case WAIT_DATA:
            case FAIL:
                // All three result screens share the data-check title and hide back.
                views.showNavigation(true, R.string.data_check);
                views.showButtonBack(false);
                break;
            case LOGIN:
                views.showNavigation(true, R.string.itm_vsdk_welcome_navigation_title);
                views.showButtonBack(false);
                break;
            case SPLASH:
                views.showNavigation(false);
                break;
            default:
                views.showButtonBack(false);
                views.showNavigation(true);
                break;
        }
        // Called after every screen change; its boolean result is ignored here.
        views.onBackPressClick();
    }
}
