package app.core;

import android.graphics.Bitmap;

import de.dallavex.ocr.norrilin.ui.processing.ProcessingFragment;

/**
 * Kind 7 of the deferred tasks, the processing screen's front side: the image goes to the document
 * service for classification. The other kinds wait in src/pending/java/app/core/DeferredTask.java
 * until their types are in the build, and throw here.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        if (this.kind != 7) {
            throw new IllegalArgumentException("DeferredTask(" + this.kind + ") is not in the build");
        }
        ProcessingFragment fragment = (ProcessingFragment) this.first;
        // The processing screen's arguments say whether the side was auto-captured.
        boolean autoCapture = fragment.getArguments() != null && fragment.getArguments().getBoolean("AutoCapture", false);
        ProcessingFragment.recognizeBitmap(fragment, (String) this.second, autoCapture, (Bitmap) this.third);
    }
}
