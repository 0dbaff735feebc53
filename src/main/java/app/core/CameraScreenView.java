/*
 * Wraps an inflated camera screen layout behind the IBaseCameraView callbacks. initView must run
 * before any other method, since each one reads the root view or a child reference that initView
 * stores. Callers then place a preview in the camera frame, drive the status label, set a title,
 * wire and toggle the manual photo button, and can open a welcome popup targeting a given
 * fragment.
 */
package app.core;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.we.weshare.R;

import de.dallavex.auto.sdk.interfaces.ui.camera.base.IBaseCameraView;
import de.dallavex.ocr.norrilin.ui.views.HorizontalPopup;

public class CameraScreenView implements IBaseCameraView {
    public View view;

    public TextView text;

    public RelativeLayout cameraHolder;

    public View titleBackgroundView;

    public AppCompatImageView titleImageView;

    public View takeAPicture;

    public CameraScreenView() {
    }

    @Override
    public String getAlignText() {
        // Needs initView to have run, because the string is read through the inflated view's
        // context.
        return view.getContext().getResources().getString(R.string.itm_norrilin_align_text);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        // Inflated with no parent, so the returned view is the layout's own root, and the lookups
        // below search inside it.
        view = inflater.inflate(R.layout.itm_norrilin_screen_default_camera, null);
        text = view.findViewById(R.id.hold_info_text);
        cameraHolder = view.findViewById(R.id.camera_frame);
        titleImageView = view.findViewById(R.id.title_image);
        titleBackgroundView = view.findViewById(R.id.title_background);

        takeAPicture = view.findViewById(R.id.take_a_picture);
    }

    @Override
    public void setCameraView(View view) {
        // Clearing first keeps a single child in the frame, so a second call replaces the earlier
        // preview instead of stacking it.
        cameraHolder.removeAllViews();
        cameraHolder.addView(view);
    }

    @Override
    public void setOnManualPhotoClickListener(Runnable runnable) {
        // Each call replaces the button's earlier listener.
        takeAPicture.setOnClickListener(v -> {
            runnable.run();
        });
    }

    @Override
    public void setStatusColor(int color) {
        text.setBackgroundColor(color);
    }

    @Override
    public void setStatusText(String text) {
        // Making the label visible here overrides an earlier showStatusAutoCap(false).
        this.text.setVisibility(View.VISIBLE);
        this.text.setText(text);
    }

    @Override
    public void setTitle(String text) {
        // This TextView is never attached, so its bounds are set by hand to 300 by 20 dp, e.g. 600
        // by 40 px at density 2.0, before its drawing cache is turned into the title bitmap.
        TextView titleTextView = new TextView(getView().getContext());
        titleTextView.layout(
                0,
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300.0f, getView().getContext().getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getView().getContext().getResources().getDisplayMetrics()));
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setText(text);
        titleTextView.setDrawingCacheEnabled(true);

        titleImageView.setImageBitmap(BitmapUtils.copyBitmap(titleTextView.getDrawingCache()));

        titleImageView.setScaleType(ImageView.ScaleType.CENTER);

        titleBackgroundView.setVisibility(View.VISIBLE);
        titleImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showManualPhotoButton(boolean show) {
        takeAPicture.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStatusAutoCap(boolean show) {
        this.text.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public <TargetFragment extends Fragment & DismissListener> void showWelcomePopUp(FragmentManager fragmentManager, TargetFragment callback) {
        HorizontalPopup popup = new HorizontalPopup();
        String message = getPopupMessage();

        // A fresh popup may carry no arguments yet, so an existing bundle is reused and only a
        // missing one is created.
        Bundle args = popup.getArguments();
        if (args == null) {
            args = new Bundle();
        }

        args.putString("Message", message);

        popup.setArguments(args);

        // The callback is both a Fragment and a DismissListener and becomes the target with
        // request code 0.
        popup.setTargetFragment(callback, 0);
        popup.show(fragmentManager, null);
    }

    public String getPopupMessage() {
        return "Popup =) ";
    }
}
