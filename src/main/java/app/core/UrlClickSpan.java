package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.main.SigningDataFragment;
import de.valvidex.core.ui.main.WebViewFragment;

public class UrlClickSpan extends ClickableSpan {
    public final SigningDataFragment fragment;
    public final URLSpan urlSpan;

    public UrlClickSpan(SigningDataFragment fragment, URLSpan urlSpan) {
        this.fragment = fragment;
        this.urlSpan = urlSpan;
    }

    /**
     * Opens the span's URL in the web view screen (WebViewFragment), with the URL under "uri". This assumes
     * the fragment's activity is an IDnowActivity; otherwise the cast throws.
     */
    @Override
    public void onClick(View view) {
        String url = this.urlSpan.getURL();
        IDnowActivity iDnowActivity = (IDnowActivity) this.fragment.getActivity();
        Bundle bundle = new Bundle();
        bundle.putString("uri", url);
        FragmentNavigator.addFragment(iDnowActivity, WebViewFragment.class, bundle);
    }
}
