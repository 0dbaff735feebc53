/*
 * Holds the face capture screen's layout: initView inflates it and finds the preview holder and
 * hint text, which setPreview and setInfoText then fill. initView must run first: until then
 * getView returns null and the setters fail on null fields.
 */
package core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.we.weshare.R;

/**
 * Face capture screen: the camera preview the liveness fragment builds, with a hint text above it.
 */
public class LivenessBaseView {
    private View view;
    private FrameLayout previewHolder;
    private TextView infoText;

    public View getView() {
        return view;
    }

    public void initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.itm_norrilin_screen_liveness, null);
        previewHolder = view.findViewById(R.id.liveness_preview);
        infoText = view.findViewById(R.id.liveness_info_text);
    }

    public void setPreview(View preview) {
        // Clearing the holder first keeps a single preview in it when setPreview is called again.
        previewHolder.removeAllViews();
        previewHolder.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setInfoText(String text) {
        infoText.setText(text);
    }
}
