/*
 * Draws a text range followed by " / " and reports as its width the range plus two spaces and a
 * slash, all measured with the same paint, so layout reserves room for the drawn suffix.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class SlashSpan extends ReplacementSpan {
    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        canvas.drawText(text.subSequence(start, end) + " / ", x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end, Paint.FontMetricsInt fm) {
        return (int) (paint.measureText(" ", 0, 1) * 2
                + paint.measureText("/", 0, 1) + paint.measureText(text, start, end));
    }
}
