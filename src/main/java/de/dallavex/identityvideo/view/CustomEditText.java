/*
 * An edit text that reports a delete key pressed while the field is already empty. It does this by
 * wrapping the keyboard's input connection and notifying the listener set with setOnClearListener.
 */
package de.dallavex.identityvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnClearedListener{
        void onInputClear();
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every connection handed to the keyboard is wrapped, so key events it sends pass through
        // ZanyInputConnection first. Passing true as mutable lets the wrapper's target be replaced
        // later.
        return new ZanyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    public class ZanyInputConnection extends InputConnectionWrapper {

        public ZanyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Only the press counts, so one delete tap fires the listener once and not again on
            // release. The event is passed on to the wrapped connection either way.
            if (event.getAction() == KeyEvent.ACTION_DOWN &&
                    event.getKeyCode() == KeyEvent.KEYCODE_DEL && getText().toString().isEmpty()) {
                if(ocl != null){
                    ocl.onInputClear();
                }
            }
            return super.sendKeyEvent(event);
        }
    }

    /**
     * Null until setOnClearListener is called; with no listener, deletes on an empty field go
     * unreported.
     */
    private OnClearedListener ocl;

    public void setOnClearListener(OnClearedListener ocl){
        this.ocl = ocl;
    }
}
