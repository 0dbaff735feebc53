package app.core;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Case 2 of the merged click listeners, the dialog buttons of AlertDialogFactory; the other kinds
 * wait in src/pending/java/app/core/ClickDispatcher2.java until their screens are in the build,
 * and throw here.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ClickDispatcher2(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
                DialogAction.DialogActionForString dialogAction = (DialogAction.DialogActionForString) this.first;
                AlertDialog dialog = (AlertDialog) this.second;
                if (dialogAction.getDismiss()) {
                    dialog.dismiss();
                }
                Function0<Unit> action = dialogAction.getAction();
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            default:
                throw new IllegalArgumentException("ClickDispatcher2(" + this.kind + ") is not in the build");
        }
    }
}
