/*
 * Watches the eye-open probabilities of one tracked face. After a frame with both eyes open and
 * then a frame with both closed, it asks the fragment's camera for a single picture. The
 * fragment's detecting flag stops a second capture while one is pending. The picture goes to a
 * fixed cache file, and its path is handed on the main thread to the activity if it implements
 * LivenessResultListener.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import de.dallavex.ocr.norrilin.ui.live.LivenessDetectFragment;

/**
 * The liveness check: once the tracked face's eyes were seen open and then closed (a blink), one
 * picture is taken and its path goes to the host activity's LivenessResultListener.
 */
public class LivenessListener extends Tracker<Face> {
    /**
     * Both eyes above 0.8 count as open and both below 0.4 as closed; a frame with 0.6 and 0.3
     * changes nothing.
     */
    private static final float OPEN = 0.8f;
    private static final float CLOSED = 0.4f;

    private final LivenessDetectFragment fragment;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean eyesSeenOpen;

    public LivenessListener(LivenessDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Detector.Detections<Face> detections, Face face) {
        float left = face.getIsLeftEyeOpenProbability();
        float right = face.getIsRightEyeOpenProbability();
        // Frames where either probability could not be computed are ignored and do not reset the
        // open state.
        if (left == Face.UNCOMPUTED_PROBABILITY || right == Face.UNCOMPUTED_PROBABILITY) {
            return;
        }
        if (left > OPEN && right > OPEN) {
            eyesSeenOpen = true;
        } else if (eyesSeenOpen && left < CLOSED && right < CLOSED && !fragment.detecting) {
            fragment.detecting = true;
            fragment.cameraManager.takePicture(null, this::onPicture);
        }
    }

    private void onPicture(byte[] data) {
        File file = new File(fragment.requireContext().getCacheDir(), "SelfImage.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            // A failed write resets both flags, so the next open-then-closed blink can take a new
            // picture.
            fragment.detecting = false;
            eyesSeenOpen = false;
            return;
        }
        // The handler on the main looper delivers the path on the main thread whichever thread ran
        // the picture callback.
        main.post(() -> {
            if (fragment.getActivity() instanceof LivenessResultListener) {
                ((LivenessResultListener) fragment.getActivity()).onLivenessDetectResult(file.getPath());
            }
        });
    }
}
