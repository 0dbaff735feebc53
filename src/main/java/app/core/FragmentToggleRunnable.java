package app.core;

import de.dallavex.ocr.norrilin.ui.confirm.ConfirmImageFragment;

/**
 * Posted to the UI thread by the confirm screen (kind 2) once it is set up: shows or hides its
 * buttons.
 */
public final class FragmentToggleRunnable implements Runnable {
    private final ConfirmImageFragment fragment;
    private final boolean show;
    private final int kind;

    public FragmentToggleRunnable(ConfirmImageFragment fragment, boolean show, int kind) {
        this.fragment = fragment;
        this.show = show;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.confirmView.showButtons(show);
    }
}
