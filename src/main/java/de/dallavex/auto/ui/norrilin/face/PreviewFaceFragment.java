/*
 * Shows a looping face-preview screen and hands the continue tap back to whoever drives the flow:
 * the target fragment is asked first, then the hosting activity, and the first one that implements
 * FacePreviewResult gets the callback. If neither implements it, the tap does nothing.
 */
package de.dallavex.auto.ui.norrilin.face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import de.dallavex.auto.R;

public class PreviewFaceFragment extends Fragment {

    /**
     * Callback that the flow's owner implements to move on from the preview.
     */
    public interface FacePreviewResult {
        void onFacePreviewContinue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_preview_face, container, false);
        ImageView imageView = view.findViewById(R.id.blick_image);
        // Loaded through Glide, bound to this fragment's lifecycle.
        Glide.with(this).load(R.drawable.auto_blink).into(imageView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener is attached here, after onCreateView has returned the inflated layout, so
        // the button can be found.
        view.findViewById(R.id.continue_button).setOnClickListener(this::onContinueClick);
    }

    private void onContinueClick(View view) {
        // A matching target fragment wins over the activity, so only one receiver is notified per
        // tap.
        if (getTargetFragment() != null && getTargetFragment() instanceof FacePreviewResult) {
            ((FacePreviewResult)getTargetFragment()).onFacePreviewContinue();
        } else if (getActivity() != null && getActivity() instanceof FacePreviewResult) {
            ((FacePreviewResult)getActivity()).onFacePreviewContinue();
        }
    }

}
