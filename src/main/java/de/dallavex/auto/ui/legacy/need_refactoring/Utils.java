package de.dallavex.auto.ui.legacy.need_refactoring;

public final class Utils {
    /**
     * Request code the video ident is started with; FragmentHolderActivity waits for it.
     */
    public static final int REQUEST_CODE_VIDEO_SDK = 1227;

    private Utils() {
    }
}
