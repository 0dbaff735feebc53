/*
 * Overlay that strokes a closed four-sided outline through the corner points last passed to
 * setAndDrawPoints, using a settable color and a 5-pixel stroke. Each point is drawn with its x
 * and y swapped, then mirrored horizontally about the stored width.
 */
package de.dallavex.ocr.norrilin.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public final class RectangleView extends View {

    public final Paint paint;
    public Point[] points;
    public float width;

    public RectangleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint();
        this.paint.setColor(Color.RED);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(5.0f);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // A null array, or one whose length is not exactly four, draws nothing.
        if (this.points != null && this.points.length == 4) {
            canvas.save();
            // Translating by width before scaling by -1 maps a drawn x to width minus x. With
            // width 1000, the point x 100, y 200 is drawn from canvas x 200, y 100 and lands at
            // screen x 800, y 100.
            canvas.translate(width, 0.0f);
            canvas.scale(-1.0f, 1.0f);

            canvas.drawLine(
                    this.points[0].y,
                    this.points[0].x,
                    this.points[1].y,
                    this.points[1].x,
                    this.paint
            );
            canvas.drawLine(
                    this.points[1].y,
                    this.points[1].x,
                    this.points[2].y,
                    this.points[2].x,
                    this.paint
            );
            canvas.drawLine(
                    this.points[2].y,
                    this.points[2].x,
                    this.points[3].y,
                    this.points[3].x,
                    this.paint
            );
            canvas.drawLine(
                    this.points[3].y,
                    this.points[3].x,
                    this.points[0].y,
                    this.points[0].x,
                    this.paint
            );
            canvas.restore();
        }
    }

    public final void setAndDrawPoints(final Point[] points) {
        // The array reference itself is stored, so later changes the caller makes to it appear on
        // the next redraw.
        this.points = points;
        this.invalidate();
    }

    final public void setColor(final int color) {
        this.paint.setColor(color);
    }

    final public void setWidth(final float width) {
        // No invalidate happens here, so a new width shows on the next draw.
        this.width = width;
    }
}
