/*
 * Shows a plain info dialog whose title is picked by a numeric type, with an OK button that closes
 * it.
 */
package de.dallavex.auto.ui.legacy.need_refactoring;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import de.dallavex.auto.R;

/**
 * Info dialogs of the menu and the agreement texts: 1 terms, 2 privacy, 3 imprint.
 */
public class DialogsUtils {
    public void showInfo(Context context, int type) {
        int title;
        // Type 1 gives the terms title and type 2 the privacy title; any other value, for example
        // 0 or 3, falls to the imprint title.
        switch (type) {
            case 1:
                title = R.string.autoid_menu_agb;
                break;
            case 2:
                title = R.string.autoid_menu_privacy;
                break;
            default:
                title = R.string.autoid_menu_imprint;
                break;
        }
        // A null listener on the positive button means OK only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
