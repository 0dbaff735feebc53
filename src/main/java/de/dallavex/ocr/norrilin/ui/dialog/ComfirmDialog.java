package de.dallavex.ocr.norrilin.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.we.weshare.R;

import app.core.DialogNegativeAction;
import app.core.DialogPositiveAction;

/**
 * Permission request dialog. OK and Cancel each hand this fragment to their own action.
 */
public class ComfirmDialog extends DialogFragment {

    public static final int NO_ACTION = 0;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.itm_norrilin_request_permission)
                .setPositiveButton(android.R.string.ok, new DialogPositiveAction(this, 5))
                .setNegativeButton(android.R.string.cancel, new DialogNegativeAction(this, 3));

        return builder.create();
    }
}
