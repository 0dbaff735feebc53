package shared;

import android.app.Activity;
import android.view.View;

/**
 * The cancel text of the consent and signing terms screens, the close and "details incorrect" of
 * the signing's name confirmation: the same as back, the abort confirmation.
 */
public class CancelClickListener implements View.OnClickListener {

    public final Activity activity;

    public CancelClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
