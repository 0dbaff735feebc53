/*
 * Applies the enabled flag to one of several kinds of target, chosen by the type code. Type 0
 * writes the default data-collection flag on a service and logs when the change had no effect.
 * Types 1 and 4 or higher enable a control only when the activity's own flag is also set. Type 2
 * passes the flag to two members. Type 3 passes the inverse to E, shows or hides a member and sets
 * popup text. Each case casts target, so a target of the wrong class throws ClassCastException.
 */
package app.core;

import de.valvidex.core.ui.consent.IDnowPrivacyActivity;
import de.valvidex.core.ui.qes.IDnowQesTermsActivity;

public class EnabledUpdater implements Runnable {
    public final int type;
    public final Object target;
    public final boolean enabled;

    public EnabledUpdater(Object target, boolean enabled, int type) {
        this.type = type;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // z stays false unless both the activity's e flag and the requested flag are true, so
        // cases 1 and default enable d only when both hold.
        boolean z = false;
        switch (this.type) {
            case 0:
                // The effective collection state is read before the default flag is written, so
                // that the check below can compare the state before and after the change.
                boolean wasEnabled = ((ServiceContainer) ((ResultReceiver) this.target).service).isCollectionEnabled();
                boolean alreadySet = ((ServiceContainer) ((ResultReceiver) this.target).service).isDefaultCollectionEnabled() == this.enabled;
                ((ServiceContainer) ((ResultReceiver) this.target).service).defaultCollectionFlag = this.enabled;
                // alreadySet compares the old default with the new value, so this verbose log
                // fires only when the write changed nothing.
                if (alreadySet) {
                    ((ServiceContainer) ((ResultReceiver) this.target).service).getLogger().verbose.logArg("Default data collection state already set to", this.enabled);
                }
                // Warns when the effective state did not move or still differs from the default.
                // For example, if it was false and the default is set to true, it warns when the
                // state stays false but not when it becomes true.
                if (((ServiceContainer) ((ResultReceiver) this.target).service).isCollectionEnabled() == wasEnabled || ((ServiceContainer) ((ResultReceiver) this.target).service).isCollectionEnabled() != ((ServiceContainer) ((ResultReceiver) this.target).service).isDefaultCollectionEnabled()) {
                    ((ServiceContainer) ((ResultReceiver) this.target).service).getLogger().warning.logArgs("Default data collection is different than actual status", this.enabled, wasEnabled);
                }
                ((ResultReceiver) this.target).applyCollectionState();
                return;
            case 1:
                IDnowPrivacyActivity iDnowPrivacyActivity = (IDnowPrivacyActivity) this.target;
                if (iDnowPrivacyActivity.e && this.enabled) {
                    z = true;
                }
                iDnowPrivacyActivity.d.setEnabled(z);
                return;
            case 2:
                ((de.valvidex.core.ui.main.w0) this.target).i.setEnabled(this.enabled);
                ((de.valvidex.core.ui.main.w0) this.target).h.setEnabled(this.enabled);
                return;
            case 3:
                ((de.valvidex.core.ui.main.i0) this.target).E(!this.enabled);
                // The values 0 and 8 are View.VISIBLE and View.GONE. E has already received the
                // inverted flag.
                if (this.enabled) {
                    ((de.valvidex.core.ui.main.i0) this.target).y.setVisibility(0);
                    ((de.valvidex.core.ui.main.i0) this.target).z = NameOverrides.shortName("idnow.platform.securityfeature.v5.header.step2");
                } else {
                    ((de.valvidex.core.ui.main.i0) this.target).y.setVisibility(8);
                    ((de.valvidex.core.ui.main.i0) this.target).z = NameOverrides.resolveOverride("idnow.platform.securityfeature.v5.popup.message", "Center card in frame");
                }
                ((de.valvidex.core.ui.main.i0) this.target).w.setText(((de.valvidex.core.ui.main.i0) this.target).z);
                return;
            default:
                // Handles every type other than 0 to 3, so an unexpected type code also lands here
                // and needs an IDnowQesTermsActivity target.
                IDnowQesTermsActivity iDnowQesTermsActivity = (IDnowQesTermsActivity) this.target;
                if (iDnowQesTermsActivity.e && this.enabled) {
                    z = true;
                }
                iDnowQesTermsActivity.d.setEnabled(z);
                return;
        }
    }
}
