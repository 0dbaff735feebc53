package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The binding adapters the personal-data bindings call (visibility from a Boolean, a TextResource
 * as text, a colour resource as text colour).
 */
public final class PersonalDataAdapters {
    private PersonalDataAdapters() {
    }

    /** False gives GONE. */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A null text clears the view. */
    public static void setTextResource(TextView view, TextResource text) {
        view.setText(text == null ? null : text.resolve(view.getContext()));
    }

    /** A null colour leaves the view's colour. */
    public static void setTextColor(TextView view, Integer colorRes) {
        if (colorRes != null) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
        }
    }
}
