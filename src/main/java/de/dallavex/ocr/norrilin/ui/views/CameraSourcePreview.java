/*
 * Hosts a SurfaceView for the camera preview and tracks whether its surface exists through a
 * SurfaceHolder callback, publishing that in surfaceReady. On each layout it sizes every child to
 * the largest box with a fixed 3:4 or 4:3 preview shape that fits the view, anchored at the
 * top-left corner.
 */
package de.dallavex.ocr.norrilin.ui.views;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class CameraSourcePreview extends ViewGroup {

    /**
     * Preview of the camera
     */
    public SurfaceView surfaceView;

    /**
     * If the preview surface is ready
     */
    public boolean surfaceReady;


    public CameraSourcePreview(Context context, AttributeSet attrs) {

        super(context, attrs);
        surfaceReady = false;
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }


    public CameraSourcePreview(Context context) {
        super(context);
    }

    /**
     * Method for handling the change in layout or size for the view
     */

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        final Context context = getContext();
        final int orientation = context.getResources().getConfiguration().orientation;
        // Any orientation other than portrait, including an undefined one, uses the landscape 320
        // by 240 shape.
        boolean isPortraitMode = orientation != Configuration.ORIENTATION_LANDSCAPE
                && orientation == Configuration.ORIENTATION_PORTRAIT;
        final int previewWidth = isPortraitMode ? 240 : 320;
        final int previewHeight = isPortraitMode ? 320 : 240;

        int layoutWidth = r - l;
        int layoutHeight = b - t;
        // Despite its name, maxWidth is the height the full layout width would need. Portrait 1080
        // by 1920: 1080/240*320 is 1440, which fits, so children get 1080 by 1440. Landscape 1920
        // by 1080: the needed height of 1440 exceeds 1080, so the width becomes 1080/240*320,
        // which is 1440, giving 1440 by 1080.
        int maxWidth = (int) (layoutWidth / (float) previewWidth * previewHeight);
        if (maxWidth > layoutHeight) {
            layoutWidth = (int) (layoutHeight / (float) previewHeight * previewWidth);
        } else {
            layoutHeight = maxWidth;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, layoutWidth, layoutHeight);
        }
    }

    /**
     * Inner class to handle the Surface callbacks
     */

    public class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceReady = true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder,
                                   int format,
                                   int width,
                                   int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            surfaceReady = false;
        }
    }
}
