package app.core;

import android.view.View;

import de.valvidex.core.ui.main.IDnowLNInstructionFragment;

/**
 * Case 3 of the merged enable-flag updates, the instruction screen's end of its security feature
 * progress (ProgressPoller); the other cases wait in src/pending/java/app/core/EnabledUpdater.java
 * until their types are in the build, and throw here. Another version's instruction screen (i0)
 * named the members: its popup text and the popup (instructionPopup, popupMessage), the progress
 * bar it hides and its loading layer.
 */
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
        if (this.type != 3) {
            throw new IllegalArgumentException("EnabledUpdater(" + this.type + ") is not in the build");
        }
        IDnowLNInstructionFragment fragment = (IDnowLNInstructionFragment) this.target;
        fragment.setLoadingVisible(!this.enabled);
        // The loading layer receives the inverse flag. The chosen text is stored in popupMessage
        // and then shown in the popup.
        if (this.enabled) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.popupMessage = NameOverrides.shortName("idnow.platform.securityfeature.v5.header.step2");
        } else {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.popupMessage = NameOverrides.resolveOverride("idnow.platform.securityfeature.v5.popup.message", "Center card in frame");
        }
        fragment.instructionPopup.setText(fragment.popupMessage);
    }
}
