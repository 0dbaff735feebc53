package app.core;

import com.we.weshare.R;

/** Attribute sets of the app's views (R.styleable arrays), read by index. */
public final class Styleables {
    private Styleables() {
    }

    /** progressColor, progressTrackColor, progressTrackRadius. */
    public static final int[] progressBar = R.styleable.WeShareProgressBar;

    /** android:background, android:minHeight, android:text, busyText, progressTint. */
    public static final int[] progressButton = R.styleable.WeShareProgressButton;
}
