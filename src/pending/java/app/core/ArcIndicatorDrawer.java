/*
 * Draws a circular progress indicator. prepareDraw moves the canvas origin to the indicator's
 * center, rotates it, clips to the indicator's square, and caches direction, stroke thickness,
 * corner radius and arc radius, scaled by the show or hide fraction. drawTrack and drawArc read
 * only those cached fields, so prepareDraw has to run before them on each frame. drawArc strokes
 * part of the ring and, when corners are rounded, caps both ends through drawRoundedEnd.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class ArcIndicatorDrawer extends ProgressDrawer<CircularIndicatorSpec> {

    /**
     * Sign applied to every angle in drawArc. prepareDraw sets it to 1 when the spec's
     * indicatorDirection is 0 and to -1 otherwise.
     */
    public int direction = 1;

    public float trackThickness;

    public float cornerRadius;

    /**
     * Radius of the stroke's center line, measured from the translated origin.
     */
    public float arcRadius;

    public ArcIndicatorDrawer(CircularIndicatorSpec spec) {
        super(spec);
    }

    /**
     * Rotates the canvas to the arc end's angle and fills a rounded rectangle centered on the ring
     * at x = arcRadius, with width equal to the stroke thickness. The save/restore pair keeps the
     * rotation from affecting later drawing.
     */
    public final void drawRoundedEnd(Canvas canvas, Paint paint, float thickness, float radius, float angle) {
        canvas.save();
        canvas.rotate(angle);
        float center = this.arcRadius;
        float halfThickness = thickness / 2.0f;
        RectF rectF = new RectF(center - halfThickness, radius, center + halfThickness, -radius);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        canvas.restore();
    }

    @Override
    public final int getPreferredHeight() {
        // Indicator size plus the inset on both sides. For example, size 40 and inset 4 give 48.
        return this.spec.indicatorSize + (this.spec.indicatorInset * 2);
    }

    @Override
    public final int getPreferredWidth() {
        return this.spec.indicatorSize + (this.spec.indicatorInset * 2);
    }

    @Override
    public final void prepareDraw(Canvas canvas, float fraction) {
        // Half the preferred size, so translating by it puts the origin at the center. For
        // example, size 40 and inset 4 give 24.
        float outerRadius = (this.spec.indicatorSize / 2.0f) + this.spec.indicatorInset;
        canvas.translate(outerRadius, outerRadius);
        // Rotating by -90 degrees makes angle 0 of drawArc point up instead of right.
        canvas.rotate(-90.0f);
        float negativeRadius = -outerRadius;
        canvas.clipRect(negativeRadius, negativeRadius, outerRadius, outerRadius);
        this.direction = this.spec.indicatorDirection == 0 ? 1 : -1;
        this.trackThickness = this.spec.trackThickness * fraction;
        this.cornerRadius = this.spec.cornerRadius * fraction;
        // Places the stroke so that its outer edge lies on the indicator's edge. For example, size
        // 40 and thickness 4 give radius 18, and the stroke spans 16 to 20.
        this.arcRadius = (this.spec.indicatorSize - this.spec.trackThickness) / 2.0f;
        // While the stroke is partly shown, the radius shifts by half of the missing thickness to
        // pin one edge. For example, with size 40, thickness 4 and fraction 0.5, the stroke is 2
        // wide. Adding 1 gives radius 19, which keeps the outer edge at 20. Subtracting 1 gives
        // radius 17, which keeps the inner edge at 16.
        if (drawable.isShowing() && this.spec.showBehavior == 2) {
            this.arcRadius += ((1.0f - fraction) * this.spec.trackThickness) / 2.0f;
        } else if (drawable.isHiding() && this.spec.hideBehavior == 1) {
            this.arcRadius += ((1.0f - fraction) * this.spec.trackThickness) / 2.0f;
        } else if (drawable.isShowing() && this.spec.showBehavior == 1) {
            this.arcRadius -= ((1.0f - fraction) * this.spec.trackThickness) / 2.0f;
        } else if (drawable.isHiding() && this.spec.hideBehavior == 2) {
            this.arcRadius -= ((1.0f - fraction) * this.spec.trackThickness) / 2.0f;
        }
    }

    @Override
    public final void drawTrack(Canvas canvas, Paint paint) {
        // The full 360-degree ring uses the track color, with the drawable's total alpha applied.
        int color = Effects.applyAlpha(this.spec.trackColor, this.drawable.totalAlpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(this.trackThickness);
        float radius = this.arcRadius;
        canvas.drawArc(new RectF(-radius, -radius, radius, radius), 0.0f, 360.0f, false, paint);
    }

    @Override
    public final void drawArc(Canvas canvas, Paint paint, float start, float end, int color) {
        // Equal start and end mean an empty arc, so the method returns before changing the paint.
        if (start == end) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(this.trackThickness);
        float sign = this.direction;
        float startAngle = start * 360.0f * sign;
        // start and end are fractions of a turn. When end is below start, the sweep wraps past 1.
        // For example, start 0.9 and end 0.1 give startAngle 324 and sweep 72, both multiplied by
        // direction.
        float sweepAngle = (end >= start ? end - start : 1.0f + end - start) * 360.0f * sign;
        float radius = this.arcRadius;
        canvas.drawArc(new RectF(-radius, -radius, radius, radius), startAngle, sweepAngle, false, paint);
        // Caps are skipped for a full ring, where both ends meet. The paint is left in FILL style
        // afterwards, which is harmless because each draw method sets STROKE again first.
        if (this.cornerRadius > 0.0f && Math.abs(sweepAngle) < 360.0f) {
            paint.setStyle(Paint.Style.FILL);
            drawRoundedEnd(canvas, paint, this.trackThickness, this.cornerRadius, startAngle);
            drawRoundedEnd(canvas, paint, this.trackThickness, this.cornerRadius, startAngle + sweepAngle);
        }
    }
}
