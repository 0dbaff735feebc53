/*
 * For caseId 19, decodes the captured image for the processing fragment's current side and then
 * either processes it on a new thread or moves on. The front side is decoded from primaryPath and
 * handed to a DeferredTask of kind 7. Any other side is decoded from secondaryPath and passed to
 * ProcessingFragment.processBitmap together with the capture's forcesAutoCapture flag. Both
 * branches first ask the current CaptureResult whether it can process. If it cannot,
 * proceedToNextSide is called and no thread starts.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.dallavex.ocr.norrilin.ui.processing.ProcessingFragment;

import java.util.Objects;

import core.AcuantSdkConfig;
import core.CaptureResult;

/**
 * Case 19 of the merged deferred actions, the processing screen's worker; the other cases wait in
 * src/pending/java/app/core/DispatchRunnable4.java until their types are in the build, and throw
 * here.
 */
public final class DispatchRunnable4 implements Runnable {
    public final int caseId;
    public final Object target;


    public DispatchRunnable4(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        // This check runs before the target is cast, so a wrong id fails with
        // IllegalArgumentException rather than ClassCastException.
        if (this.caseId != 19) {
            throw new IllegalArgumentException("DispatchRunnable4(" + this.caseId + ") is not in the build");
        }
        ProcessingFragment fragment = (ProcessingFragment) this.target;
        int fragmentConstant = ProcessingFragment.DEFAULT_VALUE;
        Objects.requireNonNull(fragment);
        CaptureResult capture = (CaptureResult) ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.current();
        if (fragment.side == DocumentSide.FRONT) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 uses 4 bytes per pixel, so a 2000x1500 capture decodes to about 12 MB.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(((CaptureResult) ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.current()).primaryPath, options);
            if (capture.canProcess(false)) {
                String instanceID = fragment.getInstanceID();
                DeferredTask task = new DeferredTask(fragment, instanceID, bitmap, 7);
                // Decoding happens on the thread calling run(); only the processing step moves to
                // the new thread.
                new Thread(task).start();
            } else {
                // When processing is not allowed, the current side is passed on with
                // true, and no thread is started.
                fragment.proceedToNextSide(fragment.side, true);
            }
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(((CaptureResult) ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.current()).secondaryPath, options);
            if (capture.canProcess(false)) {
                String instanceID = fragment.getInstanceID();
                boolean enabled = capture.forcesAutoCapture();
                new Thread(() -> ProcessingFragment.processBitmap(fragment, instanceID, enabled, bitmap, false)).start();
            } else {
                fragment.proceedToNextSide(fragment.side, true);
            }
        }
    }
}
