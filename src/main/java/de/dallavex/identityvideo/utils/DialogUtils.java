package de.dallavex.identityvideo.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.dallavex.identityvideo.sdk.R;

public class DialogUtils {
    /**
     * The listener is optional. The dialog is dismissed whether or not one is set.
     */
    private static void confirmAndDismiss(View.OnClickListener onConfirm, AlertDialog alertDialog, View view) {
        if (onConfirm != null) {
            onConfirm.onClick(view);
        }
        alertDialog.dismiss();
    }

    /**
     * Shows basic confirmation modal with custom text. Calls onConfirm after user clicked the confirm button, then dismisses the modal.
     */
    public static void showConfirmationDialog(Context context, String message, View.OnClickListener onConfirm) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // No parent here, because the dialog supplies the window that hosts the view.
        View layoutView = inflater.inflate(R.layout.itm_vsdk_dialog_info, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.itm_vsdk_dialog_wrap_content);
        dialogBuilder.setView(layoutView);
        AlertDialog alertDialog = dialogBuilder.create();

        TextView tvInfo = layoutView.findViewById(R.id.tv_info);
        tvInfo.setText(message);
        TextView tvOk = layoutView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(view -> confirmAndDismiss(onConfirm, alertDialog, view));

        // Taps outside do not close the dialog, but the back button still cancels it without
        // calling onConfirm.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Shows basic confirmation modal with a text from string resources. Calls onConfirm after user clicked the confirm button.
     */
    public static void showConfirmationDialog(Context context, int message, View.OnClickListener onConfirm) {
        // The message must be a valid string resource id.
        showConfirmationDialog(context, context.getString(message), onConfirm);
    }
}
