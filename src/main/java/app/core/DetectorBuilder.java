package app.core;

import android.content.Context;

import com.google.android.gms.vision.face.FaceDetector;
import com.google.android.gms.vision.face.LargestFaceFocusingProcessor;

/**
 * The face detector of the liveness check: eye classification on the most prominent face, whose
 * updates go to the listener.
 */
public class DetectorBuilder {
    public final FaceDetector detector;

    public DetectorBuilder(Context context, LivenessListener listener) {
        detector = new FaceDetector.Builder(context)
                .setClassificationType(FaceDetector.ALL_CLASSIFICATIONS)
                .setProminentFaceOnly(true)
                .build();
        detector.setProcessor(new LargestFaceFocusingProcessor(detector, listener));
    }
}
