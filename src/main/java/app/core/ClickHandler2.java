/*
 * Sends a view click to one of two fragment bridge methods chosen by the kind fixed at
 * construction; kind 0 goes to the login fragment.
 */
package app.core;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.ui.main.LoginFragment;
import de.dallavex.auto.ui.main.RatingFragment;

public final class ClickHandler2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler2(Fragment activity, int i) {
        this.kind = i;
        this.target = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                LoginFragment.checkErrorBridge((LoginFragment) this.target, v);
                return;
            // Any kind other than 0 lands here, so the target must then be a RatingFragment or the
            // cast throws.
            default:
                RatingFragment.dismissClickBridge((RatingFragment) this.target, v);
        }
    }
}
