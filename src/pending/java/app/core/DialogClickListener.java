/*
 * One dialog button handler shared by four screens, with tag choosing the screen. target must be
 * the type that matches the tag, or the cast throws ClassCastException.
 */
package app.core;

import android.content.DialogInterface;

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;
import com.adyen.checkout.dropin.ui.stored.PreselectedStoredPaymentMethodFragment;

import de.dallavex.auto.ui.waits.WaitVideo2Fragment;
import de.dallavex.identityvideo.activity.PermissionsActivity;
import de.dallavex.identityvideo.activity.StartActivity;

public final class DialogClickListener
implements DialogInterface.OnClickListener {
    public final int tag;
    public final Object target;

    public DialogClickListener(Object object, int tag) {
        this.tag = tag;
        this.target = object;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.tag) {
            // Builds a new StoredPaymentMethod that carries only the id of the fragment's stored
            // method, hands it to the fragment's s().r(...), then dismisses the dialog.
            case 0: {
                PreselectedStoredPaymentMethodFragment fragment = (PreselectedStoredPaymentMethodFragment) this.target;
                int staticValue = PreselectedStoredPaymentMethodFragment.j;
                Intrinsics.checkNotNullParameter((Object) fragment, (String) "this$0");
                StoredPaymentMethod method = new StoredPaymentMethod();
                StoredPaymentMethod storedPaymentMethod = fragment.g;
                // Throws if the fragment's stored payment method was never set, so nothing is
                // passed on and the dialog stays open.
                if (storedPaymentMethod == null) {
                    Intrinsics.throwUninitializedPropertyAccessException((String) "storedPaymentMethod");
                    throw null;
                }
                method.setId(storedPaymentMethod.getId());
                fragment.s().r(method);
                dialog.dismiss();
                return;
            }
            // Tags 1 and 2 pass the dialog and the pressed button straight to a static handler on
            // the target's class.
            case 1:
                WaitVideo2Fragment.r((WaitVideoHost) this.target, dialog, which);
                return;
            case 2:
                PermissionsActivity.M((PermissionsActivity) this.target, dialog, which);
                return;
            // Every tag other than 0, 1 and 2 is handled by StartActivity.
            default:
                StartActivity.N((StartActivity) this.target, dialog, which);
                return;
        }
    }
}
