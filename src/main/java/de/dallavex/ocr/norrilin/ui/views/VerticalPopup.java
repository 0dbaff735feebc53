/*
 * Uncancellable dialog that shows its HTML "Message" argument in a text view, with an OK button
 * wired to an IndexedClickListener built with the value 21. Its fragment and window animations are
 * suppressed, and the background is fully dimmed unless the "TRAnsparent" argument is true.
 */
package de.dallavex.ocr.norrilin.ui.views;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.we.weshare.R;

import app.core.IndexedClickListener;

/**
 * Dialog fragment that shows a short message with an OK button.
 */
public class VerticalPopup extends DialogFragment {

    public View rootView;
    public AppCompatTextView messageView;
    public static final int DEFAULT_REQUEST_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An empty animation with zero duration makes fragment enter and exit transitions take
        // effect at once.
        Animation anim = new Animation() {
        };
        anim.setDuration(0);
        return anim;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Missing arguments or a missing key count as not transparent, and the dialog then uses
        // dim amount 1.0.
        final boolean isTransparent = this.getArguments() != null && this.getArguments().getBoolean("TRAnsparent", false);
        if (!isTransparent) {
            dialog.getWindow().setDimAmount(1.0f);
        }
        dialog.getWindow().setWindowAnimations(R.style.itm_norrilin_DialogNoAnimation);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);

        this.rootView = inflater.inflate(R.layout.itm_norrilin_dialog_camera_vertical_popup, container, false);

        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.messageView = rootView.findViewById(R.id.text);

        rootView.findViewById(R.id.ok).setOnClickListener(
                new IndexedClickListener(this, 21));

        // Arguments must hold a "Message" string, because unlike onCreateDialog this line does not
        // check getArguments() for null.
        this.messageView.setText(Html.fromHtml(this.getArguments().getString("Message")));
    }
}
