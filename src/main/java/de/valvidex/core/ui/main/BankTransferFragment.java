/*
 * Hosts a bank transfer web page in a WebView and turns the page's navigations into a session
 * result. onCreateView inflates the layout and installs the custom client, and onActivityCreated
 * then configures the WebView and loads the URL passed in the fragment arguments. Navigation
 * requests from the page go to BankTransferWebViewClient, which matches the URL against known
 * result paths and calls finishBankTransfer. That method records the outcome in PlatformSettings
 * and either advances the activity to BANKTRANSFER_END or shows an error dialog. The shared
 * finished flag makes the first matching result the only one acted on.
 */
package de.valvidex.core.ui.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.ui.IDnowActivity;

import app.PlatformSettings;
import core.BankTransferErrorDialogListener;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import app.core.Analytics;

/**
 * This fragment shows bank transfer webview component
 */
public class BankTransferFragment extends Fragment {

    public static final int DEFAULT_RESULT = 0;

    /**
     * uri of banktransfer website
     */
    public String uri;

    /**
     * Webview component
     */
    public WebView bankWebView;

    /**
     * Loading overlay layout
     */
    public ConstraintLayout loadingLayout;

    /**
     * Loading animation
     */
    public LottieAnimationView loadingAnimation;

    /**
     * helper flag to distinguish if a banktransfer session is already finished or not
     */
    public boolean finished = false;

    /**
     * Runs after onCreateView, so bankWebView is already inflated here; the arguments must hold a
     * "uri" entry, and a null getArguments() would throw.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        uri = getArguments().getString("uri");

        WebSettings webSettings = bankWebView.getSettings();

        //webview security setting
        bankWebView.clearHistory();
        // History and cache, including disk files because of the true argument, are cleared before
        // loading, so nothing from an earlier session is reused.
        bankWebView.clearCache(true);

        // JavaScript is on for the bank page, while every kind of file-system access from the page
        // is turned off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //cache settings
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Together with LOAD_NO_CACHE above, this makes each load fetch from the network.
        webSettings.setAppCacheEnabled(false);

        //zoom settings
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        bankWebView.loadUrl(uri);

        Analytics.logEvent("Bank transfer webview screen shown");
        // Stopped under the same key in onDestroy.
        Analytics.startTimer("TS_Bank transfer webview screen");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.idnow_fragment_qes_bank_webview, container, false);
        bankWebView = (WebView) rootView.findViewById(R.id.webview);
        // Installing this client is what routes page navigations through the result-URL matching
        // below.
        bankWebView.setWebViewClient(new BankTransferWebViewClient());
        bankWebView.setWebChromeClient(new WebChromeClient());

        //disable hardware acceleration for webview
        bankWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        //loading page
        loadingLayout = rootView.findViewById(R.id.idnow_loading_layout);
        loadingAnimation = rootView.findViewById(R.id.image_loading);
        // The overlay starts hidden and is shown only while a page load is in progress.
        loadingLayout.setVisibility(View.GONE);

        // Reset on each view creation so a recreated view can again act on a result URL.
        finished = false;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.stopTimer("TS_Bank transfer webview screen");
    }

    /**
     * Close bank transfer webview
     * @param success indicating if success or failed
     * @param errorMessage optional error message if the result was a failure
     */
    public static void finishBankTransfer(BankTransferFragment ref, boolean success, String errorMessage) {
        // Set before anything else so that any navigation arriving while the dialog or state
        // change is pending is ignored by shouldOverrideUrlLoading.
        ref.finished = true;
        // The outcome is stored in the shared settings singleton for later steps to read; a cancel
        // stores false even though it ends the same way as a success.
        PlatformSettings.getInstance().bankTransferSuccess = success;
        if (success) {
            ((IDnowActivity)ref.getActivity()).onStateChanged(SessionState.BANKTRANSFER_END);
        } else {
            // A failure with no message, such as a cancel with its empty string, skips the dialog
            // and ends the bank transfer step directly; a failure with a message waits for the
            // user to confirm the dialog, whose button handler receives the activity.
            if (!TextUtils.isEmpty(errorMessage)) {
                IDnowActivity activity = (IDnowActivity) ref.getActivity();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(errorMessage);
                builder.setPositiveButton(ref.getResources().getString(R.string.idnow_platform_ok), new BankTransferErrorDialogListener(activity));
                builder.create().show();
            } else {
                ((IDnowActivity)ref.getActivity()).onStateChanged(SessionState.BANKTRANSFER_END);
            }
        }
    }

    /**
     * WebViewClient to override shouldOverrideUrlLoading.
     * Navigation inside the webview is never followed; result URLs finish the bank transfer.
     */
    public class BankTransferWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the overlay once loading ends, pairing with onPageStarted.
            loadingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the overlay and restarts the loading animation on every page start, including
            // redirects.
            loadingLayout.setVisibility(View.VISIBLE);
            FragmentNavigator.loadAnimation(loadingAnimation, "animation_loading.json", R.raw.animation_loading);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            final String url = request.getUrl().toString();

            // After the first result URL, every further navigation is swallowed.
            if (finished) {
                return true;
            }

            if(url.contains("/finished")) {
                Analytics.logEvent("Bank transfer finish success");
                finishBankTransfer(BankTransferFragment.this, true, "");
            } else if (url.contains("/cancel")) {
                Analytics.logEvent("Bank transfer finish cancel");
                finishBankTransfer(BankTransferFragment.this, false, "");
            } else if (url.contains("/loginfailed")) {
                Analytics.logEvent("Bank transfer finish login failed");
                finishBankTransfer(BankTransferFragment.this, false, NameOverrides.resolveOverride("idnow.platform.banktransfer.finish.loginFailed", "Please use another bank account or try another identification method."));
            } else if (url.contains("/invalidtan")) {
                Analytics.logEvent("Bank transfer finish invalid tan");
                finishBankTransfer(BankTransferFragment.this, false, NameOverrides.resolveOverride("idnow.platform.banktransfer.finish.invalidTan", "Try again or use a different identification method."));
            } else if (url.contains("/sessiontimeout")) {
                Analytics.logEvent("Bank transfer finish session timeout");
                finishBankTransfer(BankTransferFragment.this, false, NameOverrides.resolveOverride("idnow.platform.banktransfer.finish.sessionTimeout", "Your session timed out due to inactivity. Please try again."));
            } else if (url.contains("/techerror")) {
                Analytics.logEvent("Bank transfer finish tech error");
                finishBankTransfer(BankTransferFragment.this, false, NameOverrides.resolveOverride("idnow.platform.banktransfer.finish.techError", "Sorry, due to a technical error we were unable to verify you."));
            } else if (url.contains("/validationerror")) {
                Analytics.logEvent("Bank transfer finish validation error");
                finishBankTransfer(BankTransferFragment.this, false, NameOverrides.resolveOverride("idnow.platform.banktransfer.finish.validationError", "Please ensure you are using the same ID for both front and back side scans."));
            } else if (url.contains("/transactionerror")) {
                Analytics.logEvent("Bank transfer finish transaction error");
                finishBankTransfer(BankTransferFragment.this, false, NameOverrides.resolveOverride("idnow.platform.banktransfer.finish.transactionError", "Transfer not possible from selected account. Please try again with a different account."));
            }
            // True for every URL, matched or not, so the WebView itself never loads the requested
            // page.
            return true;
        }

    }
}
