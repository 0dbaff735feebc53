package app.core;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * The OK button of a capture screen's popup (index 20 the horizontal, 21 the vertical one): tells
 * the popup's target fragment, or else its activity, that it was dismissed, and dismisses it.
 */
public final class IndexedClickListener implements View.OnClickListener {

    public final int index;
    public final DialogFragment popup;

    public IndexedClickListener(DialogFragment popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (popup.getTargetFragment() instanceof DismissListener) {
            ((DismissListener) popup.getTargetFragment()).onDismiss();
        } else if (popup.getActivity() instanceof DismissListener) {
            ((DismissListener) popup.getActivity()).onDismiss();
        }
        popup.dismiss();
    }
}
