package app.core;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.we.weshare.R;

/**
 * Confirm screen of a captured document image: the image, two texts, a warning when glare or
 * sharpness are too low or the upload failed, and the next and repeat buttons.
 */
public class ConfirmImageScreenView {
    private View view;
    private ImageView image;
    private TextView bigText;
    private TextView normalText;
    private TextView warningText;
    private View okButton;
    private View repeatButton;

    public View getView() {
        return view;
    }

    public void initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.itm_norrilin_screen_confirm_image, null);
        image = view.findViewById(R.id.confirm_image);
        bigText = view.findViewById(R.id.confirm_info_big);
        normalText = view.findViewById(R.id.confirm_info_normal);
        warningText = view.findViewById(R.id.confirm_warning);
        okButton = view.findViewById(R.id.confirm_ok);
        repeatButton = view.findViewById(R.id.confirm_repeat);
    }

    public void setInfoBigText(String text) {
        bigText.setText(text);
    }

    public void setInfoNormalText(String text) {
        normalText.setText(text);
    }

    /**
     * Shows the glare and sharpness warning when the image is not good enough; the sharpness score
     * is part of the text.
     */
    public void showGlareAndSharpness(boolean showWarning, int sharpness) {
        warningText.setVisibility(showWarning ? View.VISIBLE : View.GONE);
        if (showWarning) {
            warningText.setText(view.getContext().getString(R.string.itm_norrilin_confirm_glare_sharpness, sharpness));
        }
    }

    public void showImage(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    public void showButtons(boolean show) {
        okButton.setVisibility(show ? View.VISIBLE : View.GONE);
        repeatButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOkClickEvent(Runnable runnable) {
        okButton.setOnClickListener(v -> runnable.run());
    }

    public void setNegativeClickEvent(Runnable runnable) {
        repeatButton.setOnClickListener(v -> runnable.run());
    }

    /**
     * After a failed upload the image can't be used: only repeating is offered, with the reason.
     */
    public void showUploadError(boolean networkError, int step) {
        if (networkError) {
            warningText.setVisibility(View.VISIBLE);
            warningText.setText(R.string.itm_norrilin_confirm_upload_error);
            okButton.setVisibility(View.GONE);
        }
    }
}
