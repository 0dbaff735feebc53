/*
 * Wraps an EditText and hands key-listener, enabled-state and input-connection work to a helper
 * built for that view. loadAttributes reads the starting enabled state from styled attributes and
 * applies it through the same helper.
 */
package app.core;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.Objects;

public class EditTextHelper {
    public final EditText editText;
    public final EditTextInputHelper inputHelper;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
        this.inputHelper = new EditTextInputHelper(editText, false);
    }

    public KeyListener filterKeyListener(KeyListener keyListener) {
        // Number key listeners are returned as they are. Any other listener is replaced by the one
        // the helper returns for it.
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        return this.inputHelper.impl.getKeyListener(keyListener);
    }

    public void loadAttributes(AttributeSet attributeSet, int defStyleAttr) {
        boolean enabled;
        TypedArray obtainStyledAttributes = this.editText.getContext().obtainStyledAttributes(attributeSet, Styleables.EDIT_TEXT, defStyleAttr, 0);
        try {
            // If the attribute at index 14 is absent, the enabled flag defaults to true.
            if (obtainStyledAttributes.hasValue(14)) {
                enabled = obtainStyledAttributes.getBoolean(14, true);
            } else {
                enabled = true;
            }
        } finally {
            // The TypedArray is recycled even when reading throws, and the flag is applied only
            // after that.
            obtainStyledAttributes.recycle();
        }
        setEnabled(enabled);
    }

    public InputConnection createInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextInputHelper helper = this.inputHelper;
        Objects.requireNonNull(helper);
        // There is no base connection to wrap, so the result is null.
        if (inputConnection == null) {
            return null;
        }
        return helper.impl.onCreateInputConnection(inputConnection, editorInfo);
    }

    public void setEnabled(boolean enabled) {
        this.inputHelper.impl.setEnabled(enabled);
    }
}
