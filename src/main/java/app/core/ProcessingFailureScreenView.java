package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.we.weshare.R;

/**
 * Default screen of a failed document recognition: the message, repeat and cancel.
 */
public class ProcessingFailureScreenView implements ScriptBridge {
    private View view;

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.itm_norrilin_screen_processing_failure, null);
    }

    @Override
    public void runOnMainThread(Runnable repeat) {
        view.findViewById(R.id.processing_failure_repeat).setOnClickListener(v -> repeat.run());
    }

    @Override
    public void runInBackground(Runnable cancel) {
        view.findViewById(R.id.processing_failure_cancel).setOnClickListener(v -> cancel.run());
    }

    @Override
    public void sendMessage(String message) {
        TextView text = view.findViewById(R.id.processing_failure_message);
        if (message != null) {
            text.setText(message);
        }
    }
}
