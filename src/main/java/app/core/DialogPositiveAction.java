package app.core;

import android.Manifest;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

/** OK of the camera permission dialog: the fragment that showed it asks for the camera. */
public final class DialogPositiveAction implements DialogInterface.OnClickListener {

    public static final int REQUEST_CAMERA_PERMISSION = 1;

    public final Fragment dialog;
    public final int kind;

    public DialogPositiveAction(Fragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        Fragment parent = dialog.getParentFragment();
        if (parent != null) {
            parent.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }
}
