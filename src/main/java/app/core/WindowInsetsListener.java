/*
 * Callback that receives a view and its window insets and returns the insets to pass on.
 */
package app.core;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface WindowInsetsListener {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets);
}
