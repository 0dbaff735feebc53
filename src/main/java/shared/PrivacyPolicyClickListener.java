package shared;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import de.valvidex.core.ui.consent.IDnowPrivacyActivity;

import app.IdentSession;

/** The consent screen's privacy policy text: opens the session's privacy policy link, when the session has one. */
public class PrivacyPolicyClickListener implements View.OnClickListener {

    public final IDnowPrivacyActivity activity;

    public PrivacyPolicyClickListener(IDnowPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String link = IdentSession.getInstance().privacyLink;
        if (!TextUtils.isEmpty(link)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }
}
