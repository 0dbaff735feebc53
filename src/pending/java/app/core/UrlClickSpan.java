package app.core;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import de.valvidex.core.ui.IDnowActivity;

public class UrlClickSpan extends ClickableSpan {
    public final de.valvidex.core.ui.main.p1 fragment;
    public final URLSpan urlSpan;

    public UrlClickSpan(de.valvidex.core.ui.main.p1 fragment, URLSpan urlSpan) {
        this.fragment = fragment;
        this.urlSpan = urlSpan;
    }

    /**
     * Opens the span's URL through FragmentNavigator to d1, with the URL under "uri". This assumes
     * the fragment's activity is an IDnowActivity; otherwise the cast throws.
     */
    @Override
    public void onClick(View view) {
        String url = this.urlSpan.getURL();
        IDnowActivity iDnowActivity = (IDnowActivity) this.fragment.getActivity();
        int screenTag = de.valvidex.core.ui.main.d1.e;
        Bundle bundle = new Bundle();
        bundle.putString("uri", url);
        FragmentNavigator.addFragment(iDnowActivity, de.valvidex.core.ui.main.d1.class, bundle);
    }
}
