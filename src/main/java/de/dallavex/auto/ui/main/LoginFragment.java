/*
 * Login screen that reads an order code from a camera barcode scanner or from text typed into a
 * pluggable view, and opens the matching order through the activity's navigator. onStart starts
 * the camera permission flow, which ends in setupScanner posting a ScannerSetupTask; that task
 * fills the package-private codeScanner and scannerView fields, and onStop releases them so the
 * next start rebuilds. Scan results and network replies reach the UI thread through
 * RunnableDispatcher before checkCode and openOrderOrShowError act on them. An error code stored
 * in the arguments is shown as a dialog when the view is created.
 */
package de.dallavex.auto.ui.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;

import de.dallavex.auto.R;
import de.dallavex.auto.modules.Network.AutoServiceProvider;
import de.dallavex.auto.modules.Network.Models.TranslateRequest;
import de.dallavex.auto.modules.Network.Models.TranslateResponse;
import de.dallavex.auto.sdk.interfaces.ui.legacy.ILoginView;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;
import de.dallavex.auto.ui.interfaces.INavigatorProvider;

import app.core.SdkViewLookup;

import permissions.dispatcher.PermissionRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginFragment extends Fragment {

    static final String TAG = LoginFragment.class.getSimpleName();

    /**
     * Key under which setErrorCode stores and getErrorCode reads the error value in the arguments
     * bundle.
     */
    private static final String ERROR_CODE = "ERROR_CODE";
    CodeScanner codeScanner;
    CodeScannerView scannerView;
    ILoginView views;
    /**
     * Error dialog built by checkError; handleScanResult drops scans while it is showing.
     */
    private Dialog dialog;

    /**
     * codeScanner starting as null is what makes onStart run the permission and setup flow.
     */
    public LoginFragment() {
        codeScanner = null;
    }

    private void checkError() {
        // Null when there are no arguments and -1 when the arguments lack the key; both mean no
        // error, so no dialog appears.
        Integer error = getErrorCode();
        if (error != null && error != -1) {
            View v = View.inflate(getContext(), R.layout.dialog_info, null);

            dialog = new Dialog(getContext());

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(v);

            TextView tv = v.findViewById(R.id.tvDialogInfo);
            // 409 and 304 each select their own message; any other code, for example 500, falls
            // back to the generic barcode error text.
            if (error == 409) {
                tv.setText(getString(R.string.autoid_dialog_error_barcode_finished));
            } else if (error == 304) {
                tv.setText(getString(R.string.autoid_dialog_error_barcode_not_finished));
            } else {
                tv.setText(getString(R.string.autoid_dialog_error_barcode));
            }

            TextView button = v.findViewById(R.id.btnDialogInfo);
            // The button clears the arguments before dismissing, so a later onCreateView finds no
            // error code and does not show the dialog again.
            button.setOnClickListener(view -> checkErrorBridge(this, view));
            dialog.show();
        }
    }

    /**
     * Called from the network callback; posts a RunnableDispatcher of type 1 so
     * openOrderOrShowError runs on the UI thread.
     */
    private void handleTranslation(String orderId) {
        getActivity().runOnUiThread(new RunnableDispatcher(this, orderId, 1));
    }

    /**
     * Dropping the whole arguments bundle removes the stored error code along with anything else
     * kept in it.
     */
    private void clearArgumentsAndDismiss(View v) {
        setArguments(null);
        dialog.dismiss();
    }

    /**
     * A null or empty id means the translation failed and is reported as a short-code error; on
     * success the order is opened and the scanner preview restarted.
     */
    private void openOrderOrShowError(String orderId) {
        if (orderId != null && !orderId.isEmpty()) {
            ((INavigatorProvider)getActivity()).getNavigator().openLoadOrderData(orderId);
            restartScaning();
        } else {
            views.setShortCodeError();
        }
    }

    private void checkViewCode() {
        checkCode(views.getCode());
    }

    /**
     * Reports failure to the holder activity's result presenter after the camera permission was
     * denied; if the activity is not an IHolderActivityView only the dialog is dismissed.
     */
    private void dismissAndFail(Dialog dialog, View v) {
        dialog.dismiss();
        if (getActivity() instanceof IHolderActivityView) {
            ((IHolderActivityView)getActivity()).getResultPresenter().onFail();
        }
    }

    /**
     * Runs on the UI thread via RunnableDispatcher type 0. A scan arriving while the error dialog
     * is showing is dropped and the preview restarted; a rejected code also restarts the preview,
     * while an accepted one leaves restarting to the navigation or translation path.
     */
    private void handleScanResult(String result) {

        Thread.currentThread().getName();
        if (dialog != null && dialog.isShowing()) {
            this.restartScaning();
        } else if (!this.checkCode(result)) {
            this.restartScaning();
        }
    }

    /**
     * Rationale dialog positive button: proceed lets the system permission prompt go ahead.
     */
    private static void onAllowClick(PermissionRequest request, DialogInterface dialog, int which) {
        request.proceed();
    }

    /**
     * Rationale dialog negative button: cancel routes to onPermissionDenied through the request
     * object.
     */
    private static void onDenyClick(PermissionRequest request, DialogInterface dialog, int which) {
        request.cancel();
    }

    /**
     * Runs on the worker thread started by translateSelectId. Every outcome, whether an exception
     * while building the service, a missing body whose dereference throws and is caught, or a
     * network failure, ends in handleTranslation, with null meaning failure.
     */
    private void requestTranslation(String selectId) {
        try {
            AutoServiceProvider provider = new AutoServiceProvider(getContext());
            TranslateRequest request = new TranslateRequest(selectId);
            provider.getService().translateSelectID(request).enqueue(new Callback<TranslateResponse>() {
                @Override
                public void onResponse(Call<TranslateResponse> call, Response<TranslateResponse> response) {
                    try {
                        handleTranslation(response.body().orderId);
                    } catch (Exception ex) {
                        handleTranslation(null);
                    }
                }

                @Override
                public void onFailure(Call<TranslateResponse> call, Throwable t) {
                    handleTranslation(null);
                }
            });
        }
        catch (Exception ex) {
            handleTranslation(null);
        }
    }

    /**
     * Starts the preview only when a scanner exists and its preview is stopped, so a call before
     * setup or after onStop does nothing.
     */
    private void restartScaning() {
        if (codeScanner != null && !codeScanner.isPreviewActive()) {
            codeScanner.startPreview();
        }
    }

    /**
     * Moves the translation request off the calling thread onto a new thread.
     */
    private void translateSelectId(String selectId) {

        Thread thread = new Thread(() -> translateSelectIdBridge(this, selectId));
        thread.start();

    }

    /**
     * Returns true when the code was accepted and handed on, false when an error was shown or the
     * activity is not an INavigatorProvider. code must be non-null, since isEmpty is called on it.
     */
    public boolean checkCode(String code) {

        if (getActivity() instanceof INavigatorProvider) {
            if(code.isEmpty()) {
                views.setEmptyError();
                return false;
            } else if (code.startsWith("https://") && code.contains("orders.example") && code.contains("/status")) {
                String[] parts = code.split("/");
                String selectId = parts[parts.length - 1];
                translateSelectId(selectId);
                return true;
            } else if (code.length() >= 14) {
                ((INavigatorProvider)getActivity()).getNavigator().openLoadOrderData(code);
                return true;
            } else {
                views.setShortCodeError();
                return false;
            }
        }

        return false;
    }

    public Integer getErrorCode() {
        // getInt's default of -1 stands for no stored error.
        return getArguments() == null ? null : getArguments().getInt(ERROR_CODE, -1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The concrete view comes from SdkViewLookup by interface; initView runs before setOKEvent
        // and getView use it.
        views = SdkViewLookup.getViewByInterface(ILoginView.class);
        views.initView(inflater);

        LoginFragment fragment = this;

        // The OK action validates the typed code through the same checkCode path as a scanned one.
        views.setOKEvent(() -> fragment.checkViewCode());

        // Runs on every view creation, so a stored error code is shown again until the dialog's
        // button clears it.
        checkError();

        return views.getView();
    }

    /**
     * Shown after the camera request is denied; the dialog cannot be cancelled, so its button,
     * which reports failure, is the only way out. It is a local variable captured by the click
     * lambda, not the dialog field.
     */
    public void onPermissionDenied() {

        View v = View.inflate(getContext(), R.layout.dialog_info, null);
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(v);

        TextView tv = v.findViewById(R.id.tvDialogInfo);
        tv.setText(getString(R.string.autoid_permission_denied_message));

        TextView button = v.findViewById(R.id.btnDialogInfo);
        button.setText(getString(R.string.autoid_permission_denied_button));
        button.setOnClickListener(view -> permissionDeniedBridge(this, dialog, view));
        dialog.setCancelable(false);

        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which chooses between scanner setup, the settings
        // dialog and the denial dialog.
        LoginFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Called from the scanner's decode path; the string is handled on the UI thread via
     * RunnableDispatcher type 0.
     */
    public void onScanningDone(String result) {
        getActivity().runOnUiThread(new RunnableDispatcher(this,result,0));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only when no scanner exists, that is on the first start or after onStop released it.
        if (codeScanner == null) {
            LoginFragmentPermissionsDispatcher.setupScannerWithPermissionCheck(this);
        }
    }

    @Override
    public void onStop() {
        // Releasing and clearing the scanner pairs with the null check in onStart, so each start
        // after a stop builds a fresh scanner.
        if (codeScanner != null) {
            codeScanner.releaseResources();
            codeScanner = null;
        }
        super.onStop();
    }

    public void setErrorCode(int error) {
        // Reuses an existing arguments bundle so other values stored in it survive.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putInt(ERROR_CODE, error);
        setArguments(args);
    }

    /**
     * Posts a ScannerSetupTask with a 500 ms delay on the calling thread's looper; the task checks
     * again that the fragment still has a context and no scanner.
     */
    public void setupScanner() {
        Handler handler = new Handler();
        handler.postDelayed(new ScannerSetupTask(this), 500L);
    }

    /**
     * Used when the permission was refused and the system will not show a rationale; the single
     * button opens this package's system app details page so the camera can be granted there.
     */
    public void showNeverAskForCamera() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setCancelable(false);
        builder.setMessage(R.string.autoid_permission_camera_neverask);
        builder.setPositiveButton(R.string.autoid_permission_button_settings, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * The request object's proceed and cancel decide between showing the system prompt and the
     * denial dialog.
     */
    public void showRationaleForCamera(PermissionRequest request) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.autoid_permission_camera_rationale);
        builder.setPositiveButton(R.string.autoid_permission_allow, (dialog, which) -> onAllowClick(request, dialog, which));
        builder.setNegativeButton(R.string.autoid_permission_deny, (dialog, which) -> onDenyClick(request, dialog, which));
        builder.show();
    }

    // Entry points used by the runnable and click helper classes.
    public static void handleTranslationBridge(LoginFragment fragment, String orderId) {
        fragment.openOrderOrShowError(orderId);
    }

    public static void scanningDoneBridge(LoginFragment fragment, String result) {
        fragment.handleScanResult(result);
    }

    public static void translateSelectIdBridge(LoginFragment fragment, String selectId) {
        fragment.requestTranslation(selectId);
    }

    public static void permissionDeniedBridge(LoginFragment fragment, Dialog dialog, View v) {
        fragment.dismissAndFail(dialog, v);
    }

    public static void checkErrorBridge(LoginFragment fragment, View v) {
        fragment.clearArgumentsAndDismiss(v);
    }

}
