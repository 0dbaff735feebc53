/*
 * Shows or clears a payment input field's validation error when its focus changes, for the view
 * that kind picks. Gaining focus always clears the error. Losing focus shows the message resource
 * held by the field's current validation state when that state carries one. Any kind other than 0
 * or 1 does nothing.
 */
package app.core;

import android.view.View;

import com.adyen.checkout.bacs.BacsDirectDebitInputView;
import com.adyen.checkout.blik.BlikView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.we.weshare.feedback.FeedbackSheetFragment;

public final class FocusDispatcher implements View.OnFocusChangeListener {
    /**
     * 0 selects the Bacs direct debit view and 1 the BLIK view. Other values reach the empty
     * default.
     */
    public final int kind;
    public final Object target;

    public FocusDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                BacsDirectDebitInputView bacsDirectDebitInputView = (BacsDirectDebitInputView) this.target;
                int i = BacsDirectDebitInputView.d;
                Intrinsics.checkNotNullParameter(bacsDirectDebitInputView, "");
                mc7 state = null;
                m32 fieldState;
                // State stays null when the component has no output yet or the field has no state,
                // and losing focus then leaves any shown error in place.
                zu outputData = (zu) ((ju) bacsDirectDebitInputView.getComponent()).M();
                if (outputData != null && (fieldState = outputData.b) != null) {
                    state = fieldState.b;
                }
                // Focus gain clears the error before the validation state is looked at, so a field
                // being edited never shows an error.
                if (hasFocus) {
                    bacsDirectDebitInputView.c.g.setError((CharSequence) null);
                    return;
                } else if (state != null && state instanceof mc7.a) {
                    bacsDirectDebitInputView.c.g.setError(bacsDirectDebitInputView.b.getString(((mc7.a) state).a));
                    return;
                } else {
                    return;
                }
            case 1:
                BlikView blikView = (BlikView) this.target;
                String str = BlikView.f;
                h10 blikOutput = (h10) ((e10) blikView.getComponent()).M();
                mc7 progressState = null;
                if (blikOutput != null) {
                    progressState = blikOutput.a.b;
                }
                if (hasFocus) {
                    blikView.d.setError((CharSequence) null);
                    return;
                } else if (progressState != null && !(progressState instanceof mc7.b)) {
                    int messageRes = ((mc7.a) progressState).a;
                    blikView.d.setError(blikView.b.getString(messageRes));
                    return;
                } else {
                    return;
                }
            default:
                // The feedback sheet's branch stands in src/main/java/app/core/FocusDispatcher.java.
                return;
        }
    }
}
