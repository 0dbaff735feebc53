package com.budiyev.android.codescanner;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the code-scanner library's preview view: a plain frame that takes its settings.
 */
public class CodeScannerView extends FrameLayout {
    public CodeScannerView(Context context) {
        super(context);
    }

    public void setFlashButtonVisible(boolean visible) {
    }

    public void setAutoFocusButtonVisible(boolean visible) {
    }

    public void setMaskColor(int color) {
        setBackgroundColor(color);
    }
}
