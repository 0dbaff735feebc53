/*
 * Dims the view with translucent black and clears a fixed-proportion oval in it, drawing first
 * into an offscreen bitmap so the CLEAR paint erases only dim pixels. The mask bitmap is made on
 * the first draw at that canvas's size and kept afterwards.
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

/**
 * Displays a dimmed overlay with an oval cutout
 */
public class IDnowSelfieOverlay extends View {

    public Paint bitmapPaint = new Paint();

    public Paint dimPaint;
    public Paint clearPaint;

    public Canvas maskCanvas;
    public Bitmap maskBitmap;
    public RectF ovalRect;


    public IDnowSelfieOverlay(Context context) {
        super(context);
        initPaints();
    }

    public IDnowSelfieOverlay(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPaints();
        initPaints();
    }

    /**
     * The oval's height is 45% of the view height and its width is 85% of that height, centred
     * horizontally and raised by 18% of the height. For 1000×2000 this gives height 900 and width
     * 765, with top offset 550, left offset 117.5 and a shift of 360, so the rect is (117.5, 190,
     * 882.5, 1090).
     */
    public RectF computeOvalBounds(float availableWidth, float availableHeight) {

        float desiredOvalHeight = 0.45f * availableHeight;
        float desiredOvalWidth = 0.85f * desiredOvalHeight;
        float desiredVerticalOffset = availableHeight * 0.18f;
        float desiredTopOffset = (availableHeight - desiredOvalHeight) / 2f;
        float desiredLeftOffset = (availableWidth - desiredOvalWidth) / 2f;

        return new RectF(
                desiredLeftOffset,
                Math.abs(desiredTopOffset - desiredVerticalOffset),
                availableWidth - desiredLeftOffset,
                availableHeight - desiredTopOffset - desiredVerticalOffset
        );
    }


    /**
     * maskCanvas starts as null so the first onDraw builds the bitmap at the canvas size.
     */
    public final void initPaints() {
        maskCanvas = null;
        dimPaint = new Paint();
        dimPaint.setColor(Color.argb(165, 0, 0, 0));


        clearPaint = new Paint();
        clearPaint.setColor(this.getResources().getColor(android.R.color.transparent));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


        ovalRect = new RectF();

    }


    @Override
    public void onDraw(Canvas canvas) {
        // Only a missing canvas triggers creation, so the bitmap keeps the size of the first
        // canvas it was drawn for.
        if(maskCanvas == null) {
            maskBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        }

        float canvasWidth = canvas.getWidth();
        float canvasHeight = canvas.getHeight();

        ovalRect.set(computeOvalBounds(canvasWidth, canvasHeight));

        // Draw the dim layer
        maskCanvas.drawRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), dimPaint);

        // Cut out the oval
        maskCanvas.drawOval(ovalRect, clearPaint);

        // The mask is drawn at the view origin with a default paint.
        canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);

    }
}
