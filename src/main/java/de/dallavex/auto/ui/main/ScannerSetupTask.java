/*
 * Delayed task that builds the camera scanner for a LoginFragment and writes it into the
 * fragment's codeScanner and scannerView fields, which onStop later releases. Decoded text goes to
 * the fragment's onScanningDone. Errors are posted to the UI thread as a type 2 RunnableDispatcher
 * and shown as a toast.
 */
package de.dallavex.auto.ui.main;

import android.widget.Toast;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;

import com.google.zxing.Result;

class ScannerSetupTask implements Runnable {

    public final LoginFragment fragment;

    public ScannerSetupTask(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    private void showScanError(Exception exception) {
        Toast.makeText(this.fragment.getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void onScanResult(Result result) {
        this.fragment.onScanningDone(result.getText());
    }

    private void onScanFailure(Exception exception) {
        // Switches to the UI thread before showScanError displays the toast.
        this.fragment.getActivity().runOnUiThread(new RunnableDispatcher(this, exception, 2));
    }

    @Override
    public void run() {
        // Skips setup if the fragment lost its context during the 500 ms delay or if a scanner
        // already exists.
        if (this.fragment.getContext() != null) {
            if (this.fragment.codeScanner == null) {

                Thread.currentThread().getName();

                this.fragment.scannerView = new CodeScannerView(this.fragment.getContext());
                this.fragment.scannerView.setFlashButtonVisible(false);
                this.fragment.scannerView.setAutoFocusButtonVisible(false);
                this.fragment.scannerView.setMaskColor(this.fragment.getResources().getColor(android.R.color.transparent));
                // The scanner view is inserted into the login view before the CodeScanner is bound
                // to it.
                this.fragment.views.addQRCodeView(this.fragment.scannerView);
                this.fragment.codeScanner = new CodeScanner(this.fragment.getContext(), this.fragment.scannerView);

                CodeScanner scanner = this.fragment.codeScanner;
                DecodeCallback decodeCallback = new DecodeCallback(this);
                scanner.setDecodeCallback(decodeCallback::onDecoded);
                this.fragment.codeScanner.setErrorCallback(new ScanErrorCallback(this)::onError);

                this.fragment.codeScanner.startPreview();
            }
        }
    }

    // Entry points used by the callback and runnable helper classes.
    public static void scanFailureBridge(ScannerSetupTask task, Exception exception) {
        task.onScanFailure(exception);
    }

    public static void scanResultBridge(ScannerSetupTask task, Result result) {
        task.onScanResult(result);
    }

    public static void showScanErrorBridge(ScannerSetupTask task, Exception exception) {
        task.showScanError(exception);
    }
}
