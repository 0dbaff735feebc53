/*
 * Binds a click to the IDnowQesTermsActivity given at construction, which
 * AbortConfirmationFragment.show receives as its host.
 */
package app.core;

import android.view.View;

import com.we.weshare.R;

import de.valvidex.core.ui.main.AbortConfirmationFragment;
import de.valvidex.core.ui.qes.IDnowQesTermsActivity;

public class QesTermsClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime, so every click uses the same activity.
     */
    public final IDnowQesTermsActivity activity;
    
    public QesTermsClickListener(IDnowQesTermsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Every click opens the abort confirmation over qes_terms_root.
        AbortConfirmationFragment.show(activity, R.id.qes_terms_root);
    }
}
