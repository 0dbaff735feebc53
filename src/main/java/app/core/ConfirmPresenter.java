package app.core;

import de.dallavex.ocr.norrilin.ui.camera.CameraFragment;
import de.dallavex.ocr.norrilin.ui.confirm.ConfirmImageFragment;
import de.dallavex.ocr.norrilin.ui.processing.ProcessingFragment;

/**
 * What the confirm screen's buttons do: an accepted side goes to the processing screen, a retake
 * opens the camera of the same side again.
 */
public class ConfirmPresenter {
    public ConfirmImageHost view;
    /** The capture result the screen shows. */
    public Object result;

    public void continueFromFront() {
        process(DocumentSide.FRONT);
    }

    public void continueFromBack() {
        process(DocumentSide.BACK);
    }

    public void retake() {
        ConfirmImageFragment fragment = (ConfirmImageFragment) view;
        CameraFragment.newInstance(fragment.getParentFragmentManager(), fragment.containerID, fragment.getSide(),
                fragment.getInstanceId(), fragment.getNorrilinBase(), fragment.getNorrilinU(), fragment.getNorrilinP());
    }

    private void process(DocumentSide side) {
        ConfirmImageFragment fragment = (ConfirmImageFragment) view;
        ProcessingFragment.showProcessingFragment(fragment.getParentFragmentManager(), fragment.containerID, side,
                fragment.shouldAutoCapture(), fragment.getInstanceId(), fragment.getNorrilinBase(), fragment.getNorrilinU(),
                fragment.getNorrilinP());
    }
}
