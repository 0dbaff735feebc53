package app.core;

import android.view.View;

public interface WindowInsetsListener {
    /**
     * Receives the view and its current insets and returns the insets to use.
     */
    WindowInsetsState onApplyInsets(View view, WindowInsetsState insets);
}
