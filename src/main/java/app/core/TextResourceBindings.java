package app.core;

import android.widget.TextView;

/** The bindings' static texts: a layout's string resource set on its text view. */
public final class TextResourceBindings {
    private TextResourceBindings() {
    }

    public static void setTextFromResource(TextView view, int resId, TextView target) {
        target.setText(resId);
    }
}
