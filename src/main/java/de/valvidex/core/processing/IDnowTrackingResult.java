/*
 * Holds one tracking outcome: the algorithm that ran and its 3x3 homography, which is null when
 * tracking failed; IDnowTracker's native track call returns this type.
 */
package de.valvidex.core.processing;

import androidx.annotation.Keep;

import app.core.Matrix3x3;

public class IDnowTrackingResult {

    @Keep
    public enum Algorithm {
        AKAZE,
        LK
    }

    public Algorithm algorithm;
    public Matrix3x3 homography;

    /**
     * valueOf throws IllegalArgumentException for any name other than AKAZE or LK.
     */
    @Keep
    public IDnowTrackingResult(float[] homography, float[] inverse, String name) {
        algorithm = Algorithm.valueOf(name);
        if (homography == null) {
            this.homography = null;
        } else {
            this.homography = Matrix3x3.fromArray(homography, 1);
            Matrix3x3.fromArray(inverse, 1);
        }
    }

    @Keep
    public Algorithm getAlgorithm() {
        return algorithm;
    }

    @Keep
    public Matrix3x3 getHomography() {
        return homography;
    }

    @Keep
    public boolean successful() {
        return homography != null;
    }

}
