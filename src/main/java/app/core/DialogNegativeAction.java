package app.core;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/** Cancel of the camera permission dialog: without the camera the capture ends with its activity. */
public final class DialogNegativeAction implements DialogInterface.OnClickListener {

    public final Fragment dialog;
    public final int kind;

    public DialogNegativeAction(Fragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        Activity activity = dialog.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
