package com.budiyev.android.codescanner;

import android.content.Context;

/**
 * Stand-in for the code-scanner library's CodeScanner (not served by the registries reachable
 * here): it keeps the callbacks and the preview state; with no camera frames it decodes nothing.
 */
public class CodeScanner {
    private final CodeScannerView scannerView;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        this.scannerView = view;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    public void releaseResources() {
        previewActive = false;
    }
}
