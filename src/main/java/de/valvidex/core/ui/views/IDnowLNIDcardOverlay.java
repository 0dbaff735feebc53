/*
 * Dims the view and cuts a rounded rectangle out of the dimmed area, using the same offscreen-mask
 * approach as the oval overlays. The cutout is sized from the view width and can be reshaped
 * through setRatios. viewWidth keeps the width of the last drawn canvas.
 */
package de.valvidex.core.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class IDnowLNIDcardOverlay extends View {

    public Paint bitmapPaint = new Paint();

    public Paint dimPaint;
    public Paint clearPaint;
    public float viewWidth;
    public float widthRatio;
    public float heightRatio;
    public float offsetRatio;

    /**
     * invalidate must be called on the UI thread, and the new ratios take effect on the next
     * onDraw.
     */
    public void setRatios(float widthRatio, float heightRatio, float offsetRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.offsetRatio = offsetRatio;
        invalidate();
    }
    public Canvas maskCanvas;
    public Bitmap maskBitmap;
    public RectF cutoutRect;


    public IDnowLNIDcardOverlay(Context context) {
        super(context);
        initPaints();
    }

    public IDnowLNIDcardOverlay(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPaints();
        initPaints();
    }

    /**
     * desiredOvalHeight holds the horizontal extent (widthRatio × width), and desiredOvalWidth
     * holds the vertical extent (heightRatio × that). For 1000×2000 with the defaults, the extents
     * are 920 and 598, the shift is 400, the top offset is 701 and the left offset is 40, which
     * gives the rect (40, 301, 960, 899).
     */
    public RectF computeCutoutRect(float availableWidth, float availableHeight) {

        float desiredOvalHeight = widthRatio * availableWidth;
        float desiredOvalWidth = heightRatio * desiredOvalHeight;
        float desiredVerticalOffset = availableHeight * offsetRatio;
        float desiredTopOffset = (availableHeight - desiredOvalWidth) / 2f;
        float desiredLeftOffset = (availableWidth - desiredOvalHeight) / 2f;

        return new RectF(
                desiredLeftOffset,
                Math.abs(desiredTopOffset - desiredVerticalOffset),
                availableWidth - desiredLeftOffset,
                availableHeight - desiredTopOffset - desiredVerticalOffset
        );
    }

    /**
     * Sets the default ratios, so calling this again resets any values passed to setRatios.
     */
    public final void initPaints() {
        maskCanvas = null;

        dimPaint = new Paint();
        dimPaint.setColor(Color.argb(165, 0, 0, 0));

        clearPaint = new Paint();
        clearPaint.setColor(this.getResources().getColor(android.R.color.transparent));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        cutoutRect = new RectF();

        widthRatio = 0.92f;
        heightRatio = 0.65f;
        offsetRatio = 0.2f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bitmap is sized from the canvas and reused while that size holds. Later draws clear
        // it so the translucent dim does not build up.
        if(maskCanvas == null || maskBitmap.getWidth() != canvas.getWidth()
                || maskBitmap.getHeight() != canvas.getHeight()) {
            maskBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        } else {
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

        // viewWidth is updated on every draw, alongside the local width.
        final float canvasWidth = viewWidth = canvas.getWidth();
        final float canvasHeight = canvas.getHeight();
        cutoutRect.set(computeCutoutRect(canvasWidth, canvasHeight));

        // Draw the dim layer
        maskCanvas.drawRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), dimPaint);

        // Cut out the card area
        maskCanvas.drawRoundRect(cutoutRect, 30f, 30f, clearPaint);

        // Only the mask is drawn, so the view shows through the cutout.
        canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
    }
}
