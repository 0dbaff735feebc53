package core;

/**
 * The images of one captured document: the first (primary) and second side's paths; swapped when
 * the back side was captured first. Read once: tryConsume tells whether it was read already.
 */
public class CaptureResult {
    public String primaryPath;
    public String secondaryPath;
    public boolean swapped;
    private boolean consumed;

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
