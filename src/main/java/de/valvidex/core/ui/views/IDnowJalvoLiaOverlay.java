/*
 * Dims the whole view with translucent black, clears an oval in the dimmed area and strokes a
 * white outline around it. All drawing goes into an offscreen mask bitmap, so the CLEAR paint
 * erases only dim pixels, and the finished mask is then copied onto the view. The oval's size
 * comes from widthRatio and heightRatio, and a change to either shows up on the next draw.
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

import de.valvidex.core.ui.ThemeColors;

/**
 * Displays a dimmed overlay with an oval cutout and its border
 */
public class IDnowJalvoLiaOverlay extends View {

    public Paint bitmapPaint = new Paint();

    public Paint dimPaint;
    public Paint clearPaint;

    public Canvas maskCanvas;
    public Bitmap maskBitmap;
    public RectF ovalRect;
    public float widthRatio;
    public float heightRatio;
    public Paint borderPaint;


    public IDnowJalvoLiaOverlay(Context context) {
        super(context);
        initPaints();
    }

    public IDnowJalvoLiaOverlay(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPaints();
        initPaints();
    }

    /**
     * The oval's height is heightRatio of the view height, its width is widthRatio of that height,
     * and it is centred horizontally and raised by 10% of the height. For a 1000×2000 view this
     * gives height 900 and width 603, with top offset 550 and a shift of 200. The rect is (198.5,
     * 350, 801.5, 1250). With the default ratios the top offset (0.275H) exceeds the shift, so
     * Math.abs does not change the value.
     */
    public RectF computeOvalBounds(float availableWidth, float availableHeight) {

        float desiredOvalHeight = heightRatio * availableHeight;
        float desiredOvalWidth = widthRatio * desiredOvalHeight;
        float desiredVerticalOffset = availableHeight * 0.1f;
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
     * The border uses a 10px stroke centred on the oval's edge, so half of it falls inside the
     * cleared oval.
     */
    public final void initPaints() {
        maskCanvas = null;
        this.widthRatio = 0.67f;
        this.heightRatio = 0.45f;
        dimPaint = new Paint();
        dimPaint.setColor(Color.argb(165, 0, 0, 0));


        clearPaint = new Paint();
        clearPaint.setColor(this.getResources().getColor(android.R.color.transparent));
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        borderPaint = new Paint();
        borderPaint.setColor(ThemeColors.getColor(ThemeColors.ColorKey.WHITE));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(10f);

        ovalRect = new RectF();

    }


    @Override
    public void onDraw(Canvas canvas) {
        // The mask bitmap is created at the size of the canvas and reused on later draws until
        // that size changes.
        if (maskCanvas == null || maskBitmap.getWidth() != canvas.getWidth()
                || maskBitmap.getHeight() != canvas.getHeight()) {
            maskBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
        } else {
            // The reused bitmap is cleared first because the dim colour is translucent and would
            // otherwise darken with each draw.
            maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }

        float canvasWidth = canvas.getWidth();
        float canvasHeight = canvas.getHeight();

        // A fresh rect is computed on every draw and copied into ovalRect, so a size change takes
        // effect at once.
        ovalRect.set(computeOvalBounds(canvasWidth, canvasHeight));

        // Draw the dim layer
        maskCanvas.drawRect(0, 0, maskCanvas.getWidth(), maskCanvas.getHeight(), dimPaint);

        // Cut out the oval
        maskCanvas.drawOval(ovalRect, clearPaint);

        // Draw the border
        maskCanvas.drawOval(ovalRect, borderPaint);

        // The mask, including its transparent oval, is drawn over whatever lies behind this view.
        canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);

    }
}
