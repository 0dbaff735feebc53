package de.valvidex.core.ui.main;

import android.content.DialogInterface;

/**
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
