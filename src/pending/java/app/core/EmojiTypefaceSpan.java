/*
 * Span that draws one emoji glyph using the glyph repository's typeface. It swaps that typeface
 * into the shared paint for the drawText call and restores the previous one afterwards, so later
 * text keeps its own font.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Objects;

public final class EmojiTypefaceSpan extends SpanBase {


    public EmojiTypefaceSpan(EmojiGlyph settings) {
        super(settings);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Fails with NullPointerException if EmojiCompat.get returns null, before anything is
        // drawn.
        Objects.requireNonNull(androidx.emoji2.text.EmojiCompat.get());
        final EmojiGlyph settings = appSettings;
        Typeface typeface = settings.repo.typeface;
        Typeface old = paint.getTypeface();
        paint.setTypeface(typeface);

        // Each glyph occupies two chars in the shared char array.
        int charIndex = settings.index * 2;
        // Glyph index 5, for example, draws chars 10 and 11.
        canvas.drawText(settings.repo.chars, charIndex, 2, x, y, paint);

        paint.setTypeface(old);
    }

}
