package shared;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import de.valvidex.core.ui.consent.IDnowPrivacyActivity;

import app.IdentSession;

/** The consent screen's terms of service text: opens the session's terms of service link, when the session has one. */
public class TermsClickListener implements View.OnClickListener {

    public final IDnowPrivacyActivity activity;

    public TermsClickListener(IDnowPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String link = IdentSession.getInstance().gtuLink;
        if (!TextUtils.isEmpty(link)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}
