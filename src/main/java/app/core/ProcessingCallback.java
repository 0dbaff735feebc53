package app.core;

import de.dallavex.ocr.norrilin.ui.confirm.ConfirmImageFragment;
import de.dallavex.ocr.norrilin.ui.processing.ProcessingFragment;

import core.AcuantSdkConfig;
import core.ScanUploader;

/**
 * The end of a processing screen's upload: an uploaded side moves on to the next side or the
 * result; a failed one goes back to the confirm screen of the side with the upload error.
 */
public class ProcessingCallback implements ScanUploader.UploadCallback {
    private final ProcessingFragment fragment;

    public ProcessingCallback(ProcessingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(RouteInfo error) {
        if (!fragment.isAdded()) {
            return;
        }
        if (error == null) {
            fragment.proceedToNextSide(fragment.side, ((AcuantSdkConfig) AcuantSdkConfig.INSTANCE).results.processAutoCapture);
        } else {
            ConfirmImageFragment.startWithUploadError(fragment.getParentFragmentManager(), fragment.containerId, fragment.side,
                    false, true, fragment.getInstanceID(), fragment.getNorrilinBase(), fragment.getNorrilinU(), fragment.getNorrilinP());
        }
    }
}
