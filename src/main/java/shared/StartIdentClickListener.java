package shared;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import de.valvidex.core.ui.IDnowActivity;

/** The start button of the consent and signing terms screens: opens the ident screen, whose result finishes the screen. */
public class StartIdentClickListener implements View.OnClickListener {

    public final Activity activity;

    public StartIdentClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(activity, IDnowActivity.class), 0);
    }
}
