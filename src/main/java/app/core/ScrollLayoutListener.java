/*
 * One-shot layout listener that sets the enabled state of the OCR result fragment's OK and cancel
 * buttons from whether the result list can still scroll down.
 */
package app.core;

import android.view.ViewTreeObserver;

import de.valvidex.core.ui.main.OcrResultFragment;

/** Enables the OCR result's buttons at once when the whole list fits, else after scrolling down. */
public class ScrollLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OcrResultFragment owner;

    public ScrollLayoutListener(OcrResultFragment context) {
        owner = context;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes the check run only once, on the first layout pass after
        // registration.
        owner.resultList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A positive direction asks about scrolling down. A list that cannot scroll any further
        // enables both buttons, and otherwise both are disabled.
        if (!owner.resultList.canScrollVertically(130)) {
            OcrResultFragment context = owner;
            context.getActivity().runOnUiThread(() -> {
                context.okButton.setEnabled(true);
                context.cancelButton.setEnabled(true);
            });
        } else {
            OcrResultFragment context = owner;
            context.getActivity().runOnUiThread(() -> {
                context.okButton.setEnabled(false);
                context.cancelButton.setEnabled(false);
            });
        }
    }
}
