/*
 * Opens a link in a WebView over the current screen, with a close button that removes this
 * fragment. PDF links are routed through a bundled viewer page, and all other links load directly.
 * WebViewLoadingClient toggles the overlay's visibility on page start and finish. Views and the
 * close handler are set up in onCreateView; settings, analytics and the load follow in
 * onActivityCreated.
 */
package de.valvidex.core.ui.main;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.core.ui.ThemeColors;

import app.core.Analytics;
import app.IdentSession;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import app.core.StringBuilderFactory;

/**
 * Plays loading animation while the page is loaded.
 * WebView source uri is read from the fragment arguments.
 */
public class WebViewFragment extends Fragment {

    /**
     * Passed to FragmentNavigator.setLayerColor together with the theme's grey button colour.
     */
    private static final String DISABLED_STYLE = "disabledState";
    public WebView webView;
    /**
     * The path to open.
     */
    public String url;

    public ConstraintLayout loadingLayout;
    public LottieAnimationView loadingAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.idnow_fragment_webview, container, false);
        webView = view.findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewLoadingClient());
        loadingLayout = view.findViewById(R.id.idnow_loading_layout);
        loadingAnimation = view.findViewById(R.id.image_loading);
        // Hidden at first; onPageStarted shows it once a load begins.
        loadingLayout.setVisibility(View.GONE);

        final FragmentActivity activity = getActivity();

        LottieAnimationView closeButton = view.findViewById(R.id.idnow_close_button);
        FragmentNavigator.playAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeButton, DISABLED_STYLE, ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_GREY));
        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
        // The close listener removes this fragment class from the host, which must be an
        // IDnowActivity.
        closeButton.setOnClickListener(new CloseClickListener(activity));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must hold a non-null "uri" string, because it is dereferenced below.
        url = getArguments().getString("uri");
        // Clears the back history, so navigation cannot return to an earlier page.
        webView.clearHistory();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        // Pinch zoom is allowed, with the on-screen zoom buttons hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);

        // Only the first matching rule logs an event. Session links are compared exactly, PDF
        // names by suffix, and other URLs log nothing.
        if (url.equals(IdentSession.getInstance().gtuLink)) {
            Analytics.logEvent("Terms and Conditions Link");
        } else if (url.equals(IdentSession.getInstance().privacyLink)) {
            Analytics.logEvent("Privacy Policy link");
        } else if (url.endsWith("qes_contract.pdf")) {
            Analytics.logEvent("Signature Contract clicked");
        } else if (url.endsWith("qes_sign_doc.pdf")) {
            Analytics.logEvent("Documents clicked");
        } else if (url.endsWith("qes_my_data_doc.pdf")) {
            Analytics.logEvent("My data clicked");
        }

        // Example: "qes_contract.pdf" is appended unencoded after the bundled viewer page and a
        // "?", so the viewer receives it as the query string.
        if (url.endsWith(".pdf")) {
            webView.loadUrl(StringBuilderFactory.create("file:///android_asset/pdfviewer.html?").append(url).toString()); // load the local pdf viewer
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Inner class so that it can reach the fragment's loading views.
     */
    public class WebViewLoadingClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadingLayout.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadingLayout.setVisibility(View.VISIBLE);
            // The loading animation restarts on every page start, including navigations inside the
            // web view.
            FragmentNavigator.playAnimation(loadingAnimation, "animation_loading.json", R.raw.animation_loading);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only defers to the default handling; the overlay's visibility is left to
            // onPageFinished.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
