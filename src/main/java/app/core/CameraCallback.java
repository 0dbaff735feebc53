package app.core;

import de.dallavex.ocr.norrilin.ui.confirm.ConfirmImageFragment;

/**
 * Posted to the UI thread by the confirm screen (kind 1): shows the text as the screen's big
 * information text.
 */
public final class CameraCallback implements Runnable {
    private final ConfirmImageFragment fragment;
    private final String text;
    private final int kind;

    public CameraCallback(ConfirmImageFragment fragment, String text, int kind) {
        this.fragment = fragment;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.confirmView.setInfoBigText(text);
    }
}
