/*
 * Display transformation for text of nine or more characters: it shows four bullet marks, a space
 * and the last four characters, and leaves shorter text unchanged. Focus changes do nothing.
 */
package app.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Arrays;

public class MaskedPasswordTransformation implements TransformationMethod {
    @Override // android.text.method.TransformationMethod
    public CharSequence getTransformation(CharSequence source, View view) {
        // Example: a 12-character source builds 9 visible characters, then gets 3 leading zero
        // chars, so the result has the same length as the source.
        if (source.length() >= 9) {
            StringBuilder combined = new StringBuilder("\u2022\u2022\u2022\u2022");
            combined.append(" ");
            combined.append(source.subSequence(source.length() - 4, source.length()));
            char[] nullArray = new char[source.length() - combined.length()];
            Arrays.fill(nullArray, (char) 0);
            combined.insert(0, nullArray);
            return combined.toString();
        }
        return source;
    }

    @Override // android.text.method.TransformationMethod
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }
}
