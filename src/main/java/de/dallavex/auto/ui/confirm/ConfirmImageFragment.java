/*
 * Shows a captured image, read from a file path stored in the fragment arguments, and lets the
 * user accept it or retry. The host sets the path with setImageFilePath before the view is
 * created. onViewCreated decodes that file, turns landscape images upright and wires the two
 * buttons. Each click goes to the hosting activity only if it implements OkResult or RetryResult,
 * so the activity decides what happens next.
 */
package de.dallavex.auto.ui.confirm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import de.dallavex.auto.R;

import app.core.BitmapUtils;

public class ConfirmImageFragment extends Fragment {

    private static final String TAG = "ConfirmImageFragment";
    /**
     * Bundle key that setImageFilePath writes and getFilePath reads.
     */
    private static final String FILE_PATH = "FilePath";

    private View rootView;
    private AppCompatImageView imageView;
    private AppCompatButton retryView;
    private AppCompatButton okView;

    /**
     * Implemented by the hosting activity to hear that retry was pressed; the check is done with
     * instanceof at click time.
     */
    public interface RetryResult {
        void onImageConfirmRetry();
    }

    public interface OkResult {
        void onImageConfirmOk();
    }

    private void okResult(View v) {
        // Clicks are ignored while detached or when the activity lacks OkResult, so a host may
        // implement only one of the two interfaces.
        if (getActivity() == null || !(getActivity() instanceof OkResult)) {
            return;
        }

        OkResult result = (OkResult) getActivity();
        result.onImageConfirmOk();
    }

    private void retryResult(View v) {
        if (getActivity() == null || !(getActivity() instanceof RetryResult)) {
            return;
        }

        RetryResult retryResult = (RetryResult) getActivity();
        retryResult.onImageConfirmRetry();
    }

    /**
     * Returns null when no arguments were ever set.
     */
    public String getFilePath() {
        if (getArguments() != null) {
            return getArguments().getString(FILE_PATH);
        }

        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.screen_confirm_image, container, false);

        imageView = rootView.findViewById(R.id.image);
        retryView = rootView.findViewById(R.id.cancel);
        okView = rootView.findViewById(R.id.ok);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        retryView.setOnClickListener(this::retryResult);
        okView.setOnClickListener(this::okResult);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        getFilePath();
        Bitmap bitmap = BitmapFactory.decodeFile(getFilePath(), options);
        // A wider-than-tall bitmap, such as 4000x3000, is rotated 90 degrees to show in portrait;
        // a failed decode gives null, skips rotation and leaves the image view empty.
        if (bitmap != null && bitmap.getWidth() > bitmap.getHeight()) {
            bitmap = BitmapUtils.rotate(bitmap, 90);
        }

        imageView.setImageBitmap(bitmap);
    }

    /**
     * Puts the path into any existing arguments bundle so its other entries are kept; because
     * arguments persist across recreation, the path is still there when the view is rebuilt.
     */
    public void setImageFilePath(String filePath) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putString(FILE_PATH, filePath);
        setArguments(bundle);
    }
}
