package app.core;

import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * Case 3 of the merged click listeners, a dialog message's click action (AlertDialogFactory); the
 * other types wait in src/pending/java/app/core/ClickHandler5.java until their screens are in the
 * build, and throw here.
 */
public final class ClickHandler5 implements View.OnClickListener {
    public final int type;

    public final Object target;

    public ClickHandler5(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 3:
                ((Function0) this.target).invoke();
                break;

            default:
                throw new IllegalArgumentException("ClickHandler5(" + type + ") is not in the build");
        }
    }
}
