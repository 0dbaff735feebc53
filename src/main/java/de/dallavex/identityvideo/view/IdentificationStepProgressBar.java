/*
 * Draws a horizontal track whose inner child view is stretched to the fraction of the width that a
 * progress value takes between min and max. The constructors that take attributes create that
 * child, set the minimum size and background, and read min and max from XML. If setProgress is
 * called before the bar has a width, the value waits in pendingProgress and onDraw applies it
 * later. setColors recolours both the track and the child's drawable.
 */
package de.dallavex.identityvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import de.dallavex.identityvideo.sdk.R;

public class IdentificationStepProgressBar extends RelativeLayout {

    public static final String ANDROIDXML = "http://schemas.android.com/apk/res/android";
    public static final String MATERIALDESIGNXML = "http://schemas.android.com/apk/res-auto";
    private static final String TAG_MAX = "itm_vsdk_max";
    private static final String TAG_MIN = "itm_vsdk_min";
    private static final int MIN_HEIGHT = 3; //dp
    private static final int MIN_WIDTH = 40; //dp

    public View progressView;

    private int max = 100;
    private int min = 0;
    /**
     * -1 means nothing is waiting; any other value is a progress set while the width was still 0.
     */
    private int pendingProgress = -1;

    public int backgroundColor;
    public int backgroundResId = -1;

    public IdentificationStepProgressBar(Context context) {
        super(context);
    }

    public IdentificationStepProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        setAttributes(attrs);
    }

    public IdentificationStepProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setAttributes(attrs);
    }

    public IdentificationStepProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        setAttributes(attrs);
    }

    private void initializeProgressView(){

        progressView = new View(getContext());
        // Starts at 1x1; setProgress and the runnable posted in setAttributes later give it its
        // real width and height.
        LayoutParams layoutParams = new LayoutParams(1,1);

        progressView.setLayoutParams(layoutParams);

        if(!isInEditMode()) {
            progressView.setBackgroundResource(R.drawable.itm_vsdk_background_progress);
        }

        addView(progressView);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Applies a value stored while the width was 0, now that drawing means a layout pass has
        // happened.
        if(pendingProgress != -1) {
            setProgress(pendingProgress);
        }
    }

    public void setAttributes(AttributeSet attrs){

        initializeProgressView();

        setMinimumWidth(ViewUtils.dpToPx(MIN_WIDTH, getResources()));
        setMinimumHeight(ViewUtils.dpToPx(MIN_HEIGHT, getResources()));

        if(backgroundResId != -1 && !isInEditMode()) {
            setBackgroundResource(backgroundResId);
        }

        setBackgroundAttributes(attrs);

        // Read from the res-auto namespace; if an attribute is missing, min stays 0 and max stays
        // 100.
        min = attrs.getAttributeIntValue(MATERIALDESIGNXML, TAG_MIN, 0);
        max = attrs.getAttributeIntValue(MATERIALDESIGNXML, TAG_MAX, 100);

        // Posted so it runs after the first layout pass, when getHeight() returns the real height
        // instead of 0.
        post(new Runnable() {
            @Override
            public void run() {
                LayoutParams params = (LayoutParams)progressView.getLayoutParams();
                params.height = getHeight();

                progressView.setLayoutParams(params);
            }
        });
    }

    public void setBackgroundAttributes(AttributeSet attrs){
        // A resource reference such as a @color value is tried first and resolved to a colour. A
        // literal colour is the second choice, and the backgroundColor field is the last.
        int colorId = attrs.getAttributeResourceValue(ANDROIDXML, "background", -1);

        if(colorId != -1){
            setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        } else {
            int background = attrs.getAttributeIntValue(ANDROIDXML, "background", -1);

            if(background != -1 && !isInEditMode()) {
                setBackgroundColor(background);
            } else {
                setBackgroundColor(backgroundColor);
            }

        }
    }

    public void setColors(int backgroundColor, int progressColor, int progressBorderColor){
        setBackgroundColor(backgroundColor);

        // Assumes the child's background is the layer drawable set in initializeProgressView and
        // that it contains a progress_step_background shape. The stroke is 0.5dp converted to
        // pixels.
        LayerDrawable drawable = (LayerDrawable)progressView.getBackground();
        GradientDrawable shape = (GradientDrawable)drawable.findDrawableByLayerId(R.id.progress_step_background);
        shape.setColor(progressColor);
        shape.setStroke(ViewUtils.dpToPx(0.5f, getResources()), progressBorderColor);
    }

    public void setProgress(int progress){
        if(getWidth() == 0)
        {
            pendingProgress = progress;
            return;
        }

        // Clamps the value into [min, max]; with min 0 and max 100, 150 becomes 100 and -5 becomes
        // 0.
        int adjustedProgress = (progress <= max ? progress : max);
        adjustedProgress = (adjustedProgress >= min ? adjustedProgress : min);

        double multiplier = (double)(adjustedProgress - min) / (double)(max - min);

        // For example, with min 20, max 120 and progress 70 on a 500px bar: (70-20)/(120-20) =
        // 0.5, so the child is 250px wide. The cast drops any fraction.
        int progressWidth = (int)(multiplier * getWidth());

        LayoutParams params = (LayoutParams)progressView.getLayoutParams();
        params.width = progressWidth;
        params.height = getHeight();

        progressView.setLayoutParams(params);

        pendingProgress = -1;
    }
}
