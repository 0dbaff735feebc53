package app.core;

import android.view.View;

/**
 * Case 10 (the action sheet's lock button) of the listener class shared by many screens; the
 * other cases wait in src/pending/java/app/core/DispatchingClickListener.java until their screens
 * are in the build, and throw here.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DispatchingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 10) {
            throw new IllegalArgumentException("DispatchingClickListener(" + kind + ") is not in the build");
        }
        OpenCarViewModel openCarViewModel = ((OpenCarViewModel) target);

        // Unlike the other kinds, a null target here is ignored without an error.
        if (openCarViewModel != null) {

            AppLogger2.logger.debug("onLockCarClicked()");
            openCarViewModel.getUiEvents().emit(OpenCarViewModel.OpenCarState.Idle.INSTANCE);
        }
    }
}
