/*
 * Button listener whose only job is to dismiss the dialog it belongs to.
 */
package app.core;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
