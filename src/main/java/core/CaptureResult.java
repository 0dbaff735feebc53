package core;

/**
 * The images of one captured document: the first (primary) and second side's paths; swapped when
 * the back side was captured first; the image measures the confirm screen shows. Read once: tryConsume tells whether it was read already.
 */
public class CaptureResult {
    public String primaryPath;
    public String secondaryPath;
    public boolean swapped;
    private boolean consumed;
    /** Glare, quality and sharpness of each side's image (100: not measured). */
    public int frontGlareScore = 100;
    public int frontQualityScore = 100;
    public int frontSharpnessScore = 100;
    public int backGlareScore = 100;
    public int backQualityScore = 100;
    public int backSharpnessScore = 100;
    /** True when the image preparation measured the scores above. */
    public boolean rated;
    /** True when the image was taken with the photo button rather than auto capture. */
    public boolean manualCapture;

    /** An auto-captured image skips the confirm screen. */
    public boolean forcesAutoCapture() {
        return !manualCapture;
    }

    /** Whether the scores may turn auto capture off: when they were measured, else whenUnrated. */
    public boolean needsConfirmation(boolean whenUnrated) {
        return rated || whenUnrated;
    }

    /** Whether there is an image to upload: the second side's when back, else the first's. */
    public boolean canProcess(boolean back) {
        return (back ? secondaryPath : primaryPath) != null;
    }

    /**
     * True when the result was consumed before; consume marks it consumed.
     */
    public boolean tryConsume(boolean consume) {
        boolean before = consumed;
        if (consume) {
            consumed = true;
        }
        return before;
    }
}
