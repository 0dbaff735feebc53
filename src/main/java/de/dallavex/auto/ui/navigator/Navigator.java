/*
 * Routes the app between screens by swapping fragments in one container through the fragment
 * manager, recording each fragment class against a Screens value and telling registered listeners
 * which screen is now shown. Most open methods build a fragment, give it its inputs and pass it to
 * changeFragment. That method commits a replace-and-back-stack transaction and, only if the commit
 * succeeds, posts the Screens value to listeners on the main thread and stores it in the class
 * map. Result and failure screens first ask the SDK parameter manager whether to wait for a
 * result: if so, a fragment is shown; otherwise the outcome goes to the activity's result
 * presenter. Back presses and updateCuresntScreen read the class map to report the screen now on
 * top, while some flows are delegated to the activity navigator or to IDnowSDK.
 */
package de.dallavex.auto.ui.navigator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.dallavex.auto.R;
import de.dallavex.auto.modules.data.preference.CorePreferences;
import de.dallavex.auto.sdk.AutoIdSdk;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;
import de.dallavex.auto.ui.camera.CameraFragment;
import de.dallavex.auto.ui.camera.interfaces.ICameraView;
import de.dallavex.auto.ui.confirm.ConfirmImageFragment;
import de.dallavex.auto.ui.confirm.HasDocumentsConfirmFragment;
import de.dallavex.auto.ui.drawer.fragments.KontaktFragment;
import de.dallavex.auto.ui.drawer.fragments.LanguageFragment;
import de.dallavex.auto.ui.failures.Failure2Fragment;
import de.dallavex.auto.ui.failures.FailureNorrilinFragment;
import de.dallavex.auto.ui.failures.FailureFragment;
import de.dallavex.auto.ui.failures.FailureNetworkFragment;
import de.dallavex.auto.ui.failures.FailureUploadinPhotosFragment;
import de.dallavex.auto.ui.interfaces.IActivityNavigator;
import de.dallavex.auto.ui.interfaces.INavigator;
import de.dallavex.auto.ui.interfaces.IOnBackpress;
import de.dallavex.auto.ui.interfaces.IScreenChangeListener;
import de.dallavex.auto.ui.interfaces.Screens;
import de.dallavex.auto.ui.legacy.need_refactoring.NetworkTestResultFragment;
import de.dallavex.auto.ui.main.LoginFragment;
import de.dallavex.auto.ui.main.RatingFragment;
import de.dallavex.auto.ui.main.SuccessFragment;
import de.dallavex.auto.ui.select.document.SelectDocumentFragment;
import de.dallavex.auto.ui.select.drive.SelectDriveFragment;
import de.dallavex.auto.ui.select.proof.SelectProofFragment;
import de.dallavex.auto.ui.select.residence.SelectResidenceFragment;
import de.dallavex.auto.ui.splash.SplashFragment;
import de.dallavex.auto.ui.video.StartSdkFragment;
import de.dallavex.auto.ui.waits.WaitFragment;
import de.dallavex.auto.ui.waits.WaitLoadOrderDataFragment;
import de.dallavex.auto.ui.waits.WaitSendingFragment;
import de.dallavex.auto.ui.waits.WaitVideo2Fragment;
import de.dallavex.auto.ui.waits.WaitVideoFragment;
import de.valvidex.core.IDnowConfig;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.IDnowSDK;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class Navigator implements INavigator {

    private static final String TAG = "Navigator";

    private FragmentManager fragmentManager;
    /**
     * View id that every transaction replaces into, and from which onBackPressed reads the
     * fragment currently shown.
     */
    private int containerId;
    private Activity activity;
    private IActivityNavigator activityNavigator;
    /**
     * Each listener here is called for every reported screen change; a listener added twice is
     * called twice, and removeListener drops one occurrence.
     */
    private Collection<IScreenChangeListener> listeners = new ArrayList<IScreenChangeListener>();
    /**
     * Maps a fragment class to the Screens value it was last opened with, overwritten on each
     * open; classes with no entry are reported as Screens.ETH by callers.
     */
    private HashMap<Class, Screens> screensFragment = new HashMap<>();

    public Navigator(Activity activity, FragmentManager fragmentManager, int containerId, IActivityNavigator activityNavigator) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.activityNavigator = activityNavigator;
        // Seeding the map lets LoginFragment and LanguageFragment resolve to their screens even
        // before they are opened through this navigator.
        init();
    }

    /**
     * The top back stack entry's name equals the fragment's simple class name, which is also its
     * tag, so findFragmentByTag finds it; an empty stack gives index -1 and null.
     */
    private Fragment getCurrentFragment() {
        int count = fragmentManager.getBackStackEntryCount();
        int fragmentEntryIndex = count - 1;
        if (fragmentEntryIndex < 0) {
            return null;
        }
        String fragmentTag = fragmentManager.getBackStackEntryAt(fragmentEntryIndex).getName();
        return fragmentManager.findFragmentByTag(fragmentTag);
    }

    // The fragment one entry below the current one on the back stack.
    private Fragment getCallerFragment() {
        int count = fragmentManager.getBackStackEntryCount();
        // Needs at least two entries: with a single entry the index is -1 and there is no caller.
        int fragmentEntryIndex = count - 2;
        if (fragmentEntryIndex < 0) {
            return null;
        }
        String fragmentTag = fragmentManager.getBackStackEntryAt(fragmentEntryIndex).getName();
        return fragmentManager.findFragmentByTag(fragmentTag);
    }

    private void init() {
        screensFragment.put(LoginFragment.class, Screens.LOGIN);
        screensFragment.put(LanguageFragment.class, Screens.LANGUAGE);
    }

    @Override
    public void openKontakt() {
        addFragment(new KontaktFragment(), Screens.KONTACT);
    }

    @Override
    public void addScreenChangeListeners(IScreenChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(IScreenChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void openDocumentSelection() {
        changeFragment(new SelectDocumentFragment());
    }

    @Override
    public void openNetworkErrorFromGetOrderData(String longCode) {
        // When the SDK waits for a result, the app shows its own retry screen; otherwise the flow
        // ends as a user cancel through the activity's presenter.
        if (AutoIdSdk.getSdk().getParameterManager().isWaitResult()) {
            Failure2Fragment retryFragment = new Failure2Fragment();
            // The retry screen is told to repeat the order-data load for this code.
            retryFragment.setScreenCode(Failure2Fragment.ScreenRetry.LOAD_ORDER);
            retryFragment.setOrderId(longCode);
            changeFragment(retryFragment);
        } else {
            // If the activity is not an IHolderActivityView, nothing happens at all.
            if (this.activity instanceof IHolderActivityView) {
                ((IHolderActivityView) this.activity).getResultPresenter().onUserCancel();
            }
        }
    }

    @Override
    public void openWaitSendingFragment() {
        changeFragment(new WaitSendingFragment());
    }

    @Override
    public void openNetworkResult(String longCode) {
        NetworkTestResultFragment fragment = new NetworkTestResultFragment();
        fragment.setLongCode(longCode);
        changeFragment(fragment);
    }

    @Override
    public void openLogin() {
        changeFragment(new LoginFragment(), Screens.LOGIN);
    }

    @Override
    public void openSplashScreen() {
        changeFragment(new SplashFragment(), Screens.SPLASH);
    }

    @Override
    public void openStartVideoSdk(String longCode) {
        StartSdkFragment fragment = new StartSdkFragment();
        fragment.setLongCode(longCode);
        changeFragment(fragment);
    }

    @Override
    public void openSuccess() {
        if (AutoIdSdk.getSdk().getParameterManager().isWaitResult()) {
            String redirectUrl = CorePreferences.getInstance().getString(CorePreferences.Key.URL_SUCCESS);
            // The redirect opens in a browser in addition to, not instead of, the success fragment
            // committed next.
            if (redirectUrl != null && !redirectUrl.isEmpty()) {
                openUrl(redirectUrl);
            }
            changeFragment(new SuccessFragment(), Screens.SUCCESS);
        } else {
            if (this.activity instanceof IHolderActivityView) {
                ((IHolderActivityView) this.activity).getResultPresenter().onSuccess();
            }
        }
    }

    @Override
    public void openRating() {
        // Shown as a dialog, so it does not go into the container through this class and no screen
        // change is reported.
        new RatingFragment().show(fragmentManager, null);
    }

    @Override
    public void openWaitVideoIdFragment() {
        changeFragment(new WaitVideoFragment());
    }

    @Override
    public void openWaitVideo2Fragment(String longCode) {
        WaitVideo2Fragment waitVideo2Fragment = new WaitVideo2Fragment();
        waitVideo2Fragment.setLongCode(longCode);
        changeFragment(waitVideo2Fragment);
    }

    @Override
    public void openHasDocumentsConfirm() {
        changeFragment(new HasDocumentsConfirmFragment(), Screens.HAS_DOCUMENT_CONFIRM);
    }

    @Override
    public void openDriveSelection() {
        changeFragment(new SelectDriveFragment());
    }

    @Override
    public void openResidentPermitSelect(List<String> permissions) {
        SelectResidenceFragment notyFragment = new SelectResidenceFragment();
        // The cast needs the list to really be an ArrayList; any other List implementation throws
        // ClassCastException here.
        notyFragment.setArguments(SelectResidenceFragment.getBundle((ArrayList<String>) permissions));
        changeFragment(notyFragment);
    }

    @Override
    public void openProfOfResidentSelect(List<String> permissions) {
        SelectProofFragment notyFragment = new SelectProofFragment();
        notyFragment.setArguments(SelectProofFragment.getBundle((ArrayList<String>) permissions));
        changeFragment(notyFragment);
    }

    @Override
    public void openLoginAfterError(int errorCode) {
        LoginFragment loginFragment = new LoginFragment();
        loginFragment.setErrorCode(errorCode);
        changeFragment(loginFragment, Screens.LOGIN);
    }

    @Override
    public void openLoadOrderData(String longCode) {
        WaitLoadOrderDataFragment waitLoadOrderDataFragment = new WaitLoadOrderDataFragment();
        waitLoadOrderDataFragment.setOrderId(longCode);
        changeFragment(waitLoadOrderDataFragment);
    }

    @Override
    public void openResultScreen() {
        activityNavigator.saveResultAfterFace();
    }

    /**
     * Pushes a fragment recorded and reported as Screens.ETH.
     */
    private void addFragment(Fragment fragment) {
        addFragment(fragment, Screens.ETH);
    }


    /**
     * Returns true only when it handled the press by returning to login from the has-documents
     * confirm screen; every other path returns false, even after popping the back stack.
     */
    public boolean onBackPressed() {
        Fragment fragment = fragmentManager.findFragmentById(containerId);
        if(fragment != null) {
            // A class absent from the map yields null, which never equals HAS_DOCUMENT_CONFIRM, so
            // unregistered fragments skip this branch.
            if(screensFragment.get(fragment.getClass()) == Screens.HAS_DOCUMENT_CONFIRM) {
                openLogin();
                return true;
            }
        }
        // Only fragments implementing IOnBackpress are popped here; any other fragment leaves the
        // back stack untouched.
        if (fragment instanceof IOnBackpress) {
            Fragment prevFragment = getCallerFragment();
            // With a single entry there is no caller to name, so the generic screen is reported
            // before popping.
            if (prevFragment == null) {
                notifyScreensUpdate(Screens.ETH);
                fragmentManager.popBackStack();
                return false;
            } else {
                // The caller's screen is reported because it becomes the shown fragment once the
                // pop completes; an unmapped class reports Screens.ETH.
                notifyScreensUpdate(screensFragment.get(prevFragment.getClass()) != null ? screensFragment.get(prevFragment.getClass()) : Screens.ETH);
                getCallerFragment();
                fragmentManager.popBackStack();
            }
        }
        return false;
    }

    /**
     * Reports the top back stack fragment's screen again, falling back to Screens.ETH; with an
     * empty back stack nothing is reported.
     */
    public void updateCuresntScreen(){
        Fragment currentFragment = getCurrentFragment();
        if(currentFragment != null) {
            notifyScreensUpdate(screensFragment.get(currentFragment.getClass()) != null ? screensFragment.get(currentFragment.getClass()) : Screens.ETH);
        }
    }

    private void notifyScreensUpdate(Screens screens) {
        // Posting to the main looper runs listeners on the main thread after the current call
        // returns, so the class map update that follows in the callers is already done when they
        // run.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(()->notifyListeners(screens));
    }

    private void notifyListeners(Screens screens) {
        for (IScreenChangeListener listener : listeners) {
            listener.onScreenChange(screens);
        }
    }

    /**
     * Fragments opened through this overload are recorded and reported as Screens.ETH.
     */
    private void changeFragment(Fragment fragment) {
        changeFragment(fragment, Screens.ETH);
    }

    private void addFragment(Fragment fragment, Screens screens) {
        // Repeats commitFragment's transaction inline; if commit throws IllegalStateException, as
        // it does after the activity's state is saved, the error is swallowed and the screen is
        // neither reported nor recorded.
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            transaction.commit();
            notifyScreensUpdate(screens);
            screensFragment.put(fragment.getClass(), screens);
        } catch (IllegalStateException ignored) {

        }
    }

    private void changeFragment(Fragment fragment, Screens screens) {
        // Reporting and recording happen only after the commit went through.
        if (!commitFragment(fragment)) {
            return;
        }
        notifyScreensUpdate(screens);
        screensFragment.put(fragment.getClass(), screens);
    }

    @Override
    public <View extends ICameraView> void openCustomPhoto(String tag, Class<View> viewCameraClass) {
        CameraFragment fragment = new CameraFragment();
        // The tag string becomes the camera's file path.
        fragment.setFilePath(tag);
        fragment.setCameraView(viewCameraClass);
        changeFragment(fragment);
    }

    @Override
    public void openLanguage() {
        addFragment(new LanguageFragment(), Screens.LANGUAGE);
    }

    /**
     * Commits without reporting or recording a screen, so listeners keep the previous value and
     * the class map is not touched.
     */
    public void applyFragment(Fragment fragment) {
        commitFragment(fragment);
    }

    private boolean commitFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Replace removes whatever fragment the container holds; the simple class name serves
            // as both tag and back stack entry name, which is what getCurrentFragment and
            // getCallerFragment look up.
            transaction.replace(containerId, fragment, fragment.getClass().getSimpleName());
            transaction.addToBackStack(fragment.getClass().getSimpleName());
            transaction.commit();
            return true;
        } catch (IllegalStateException ignored) {
            // A failed commit returns false so changeFragment skips notification and mapping.
            return false;
        }
    }

    @Override
    public void openNetworkError(String longCode) {
        // Same wait-result split as the other failure screens: the network failure screen with the
        // code, or a user cancel.
        if (AutoIdSdk.getSdk().getParameterManager().isWaitResult()) {
            FailureNetworkFragment failureNetworkFragment = new FailureNetworkFragment();
            failureNetworkFragment.setLongCode(longCode);
            changeFragment(failureNetworkFragment);
        } else {
            if (this.activity instanceof IHolderActivityView) {
                ((IHolderActivityView) this.activity).getResultPresenter().onUserCancel();
            }
        }
    }

    @Override
    public void openNorrilinUploadError() {
        if (AutoIdSdk.getSdk().getParameterManager().isWaitResult()) {
            // Without a wait-result setting, the upload failure ends as a user cancel instead.
            changeFragment(new FailureNorrilinFragment());
        } else {
            if (this.activity instanceof IHolderActivityView) {
                ((IHolderActivityView) this.activity).getResultPresenter().onUserCancel();
            }
        }
    }

    @Override
    public void openFailureID() {
        if (AutoIdSdk.getSdk().getParameterManager().isWaitResult()) {
            // Mirrors openSuccess with the failure redirect URL, which opens before the failure
            // fragment is committed.
            String redirectUrl = CorePreferences.getInstance().getString(CorePreferences.Key.URL_FAIL);
            if (redirectUrl != null && !redirectUrl.isEmpty()) {
                openUrl(redirectUrl);
            }
            changeFragment(new FailureFragment(), Screens.FAIL);
        } else {
            if (this.activity instanceof IHolderActivityView) {
                ((IHolderActivityView) this.activity).getResultPresenter().onUserCancel();
            }
        }
    }

    @Override
    public void openFailure2() {
        if (AutoIdSdk.getSdk().getParameterManager().isWaitResult()) {
            // Shown without a screen code or order id, unlike the retry use in
            // openNetworkErrorFromGetOrderData.
            Failure2Fragment failure2Fragment = new Failure2Fragment();
            changeFragment(failure2Fragment);
        } else {
            if (this.activity instanceof IHolderActivityView) {
                ((IHolderActivityView) this.activity).getResultPresenter().onUserCancel();
            }
        }
    }

    @Override
    public void openUploadinPhotosError() {
        if (AutoIdSdk.getSdk().getParameterManager().isWaitResult()) {
            // Same split: the upload failure screen when waiting for a result, otherwise a user
            // cancel.
            changeFragment(new FailureUploadinPhotosFragment());
        } else {
            if (this.activity instanceof IHolderActivityView) {
                ((IHolderActivityView) this.activity).getResultPresenter().onUserCancel();
            }
        }
    }


    @Override
    public void openNorrilinFlow() {
        // This flow runs outside the fragment container, through the activity navigator.
        activityNavigator.openNorrilinFlow();
    }

    @Override
    public void openNorrilinRecognizing(String dd, String mm, String yyyy, String cardNumber) {
        activityNavigator.openNorrilinRecognizing(dd, mm, yyyy, cardNumber);
    }


    @Override
    public void openWaitId() {
        // Recorded as WAIT_DATA so listeners and back navigation can recognize the waiting screen.
        changeFragment(new WaitFragment(), Screens.WAIT_DATA);
    }

    @Override
    public void openConfirmImage(String tag) {
        ConfirmImageFragment confirmImageFragment = new ConfirmImageFragment();
        // The tag is passed on as the path of the image to confirm.
        confirmImageFragment.setImageFilePath(tag);
        changeFragment(confirmImageFragment);
    }


    @Override
    public void openIdNowAutoIdent(String token) {
        // The ident language comes from the app's string resource, so it follows the app's current
        // locale resources.
        String code = activity.getString(R.string.autoid_language_code_iso);
        IDnowConfig config =
                IDnowConfig.Builder
                        .getInstance()
                        .withLanguage(code)
                        .build();

        IDnowSDK target = IDnowSDK.getInstance();
        // The SDK is initialized with this activity and config on every call, right before the
        // ident starts.
        target.initialize(activity, config);
        // The ident result is delivered back to onIdNowResult.
        target.startIdent(token, this::onIdNowResult);
    }


    private void openIdNowFinished() {
        activityNavigator.finishIdNow();
    }


    /**
     * FINISHED lets the activity navigator finish the ident and then shows the wait screen;
     * CANCELLED and ERROR both go to openFailureID, which may itself end as a user cancel; any
     * other status does nothing.
     */
    private void onIdNowResult(IDnowResult result) {
        if(result.getIDnowStatusCode() == IDnowResult.IDnowStatusCode.FINISHED) {
            openIdNowFinished();
            openWaitId();
        }else if(result.getIDnowStatusCode() == IDnowResult.IDnowStatusCode.CANCELLED) {
            openFailureID();
        }else if(result.getIDnowStatusCode() == IDnowResult.IDnowStatusCode.ERROR) {
            result.getMessage();
            openFailureID();
        }
    }


    private void openUrl(String url) {
        // ACTION_VIEW with the parsed URL lets the system choose an app; startActivity throws
        // ActivityNotFoundException if none can handle it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(browserIntent);
    }
}
