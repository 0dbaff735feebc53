/*
 * A view that holds a code field and a send button, and passes the trimmed code to a single
 * listener when send is tapped.
 */
package de.dallavex.identityvideo.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import de.dallavex.identityvideo.sdk.R;

/**
 * Input for the TAN the user received during the call; send hands a non-empty code to the
 * listener.
 */
public class TANInput extends LinearLayout {

    public interface OnTanEnteredListener {
        void onTanEntered(String tan);
    }

    private EditText tanCode;
    private OnTanEnteredListener listener;

    public TANInput(Context context) {
        super(context);
        init();
    }

    public TANInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TANInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors run this, so tanCode is already set by the time clear or a send tap
     * can use it.
     */
    private void init() {
        inflate(getContext(), R.layout.itm_vsdk_view_tan_input, this);
        tanCode = findViewById(R.id.tan_code);
        Button send = findViewById(R.id.tan_send);
        send.setOnClickListener(v -> {
            String tan = tanCode.getText().toString().trim();
            // Blank or whitespace-only input is dropped, as is any tap before a listener is set; "
            // 1234 " reaches the listener as "1234".
            if (!TextUtils.isEmpty(tan) && listener != null) {
                listener.onTanEntered(tan);
            }
        });
    }

    /**
     * Only one listener is kept: a later call replaces it, and null stops delivery.
     */
    public void setOnTanEnteredListener(OnTanEnteredListener listener) {
        this.listener = listener;
    }

    public void clear() {
        tanCode.setText("");
    }
}
