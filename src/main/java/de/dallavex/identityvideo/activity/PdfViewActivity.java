/*
 * Shows one of two legal texts chosen by an int extra: getIntent stores the index, and onCreate
 * reads it back, picks the matching title and HTML string resource together, and loads that text
 * into the view.
 */
package de.dallavex.identityvideo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.databinding.ItmVsdkActivityPdfViewBinding;

/**
 * Shows a legal document: index 0 the terms, 1 the privacy statement.
 */
public class PdfViewActivity extends BaseActivity {

    private static final String KEY_INDEX = "KEY_INDEX";

    public static Intent getIntent(Context context, int index) {
        Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra(KEY_INDEX, index);
        return intent;
    }

    @Override
    public boolean keepScreenOn() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ItmVsdkActivityPdfViewBinding binding = ItmVsdkActivityPdfViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only index 1 selects the privacy text; 0, a missing extra (which defaults to 0) and any
        // other value such as 2 all fall back to the terms.
        boolean privacy = getIntent().getIntExtra(KEY_INDEX, 0) == 1;
        setTitle(privacy ? R.string.itm_vsdk_welcome_privacy : R.string.itm_vsdk_welcome_terms);
        // The text is an HTML string taken from resources and handed to loadData as UTF-8, not a
        // file that is opened.
        binding.pdfview.loadData(getString(privacy ? R.string.itm_vsdk_privacy_document : R.string.itm_vsdk_terms_document),
                "text/html", "UTF-8");
    }
}
