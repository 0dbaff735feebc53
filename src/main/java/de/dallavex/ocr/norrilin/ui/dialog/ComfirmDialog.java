package de.dallavex.ocr.norrilin.ui.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.we.weshare.R;

import app.core.DialogNegativeAction;
import app.core.DialogPositiveAction;

/**
 * Permission request dialog. OK and Cancel each hand this fragment to their own action.
 */
public class ComfirmDialog extends DialogFragment {

    public static final int NO_ACTION = 0;

    private static final String TAG = "PermissionDialog";

    /**
     * While the camera is not allowed, shows this dialog over the capture fragment (once) and
     * gives true: its OK asks for the camera, and the fragment's resume after the answer opens it.
     */
    public static boolean askForCamera(Fragment capture) {
        if (ContextCompat.checkSelfPermission(capture.requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (capture.getChildFragmentManager().findFragmentByTag(TAG) == null) {
            new ComfirmDialog().show(capture.getChildFragmentManager(), TAG);
        }
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.itm_norrilin_request_permission)
                .setPositiveButton(android.R.string.ok, new DialogPositiveAction(this, 5))
                .setNegativeButton(android.R.string.cancel, new DialogNegativeAction(this, 3));

        return builder.create();
    }
}
