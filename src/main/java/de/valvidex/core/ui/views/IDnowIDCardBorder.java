/*
 * Draws four rounded corner brackets, one at each corner of a card, each stroked with its own
 * paint so each corner can take its own colour. updateBorder writes the corner points into the
 * shared ObjectHolder arrays, sets the colours, rebuilds all four paths and schedules a redraw,
 * and onDraw then strokes those paths. initPaints must have run before updateBorder or setColor,
 * because both use the paints and holders it creates.
 */
package de.valvidex.core.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.util.IDnowCommonUtils;

public class IDnowIDCardBorder  extends View {

    /**
     * updateBorder keeps these holders and overwrites the float arrays inside them, so getX and
     * getY return the latest corner after each update.
     */
    public ObjectHolder topLeftCorner, topRightCorner, bottomLeftCorner, bottomRightCorner;

    /**
     * Each path is null until the first updateBorder call, which replaces all four on every call.
     */
    public Path topLeftPath, topRightPath, bottomLeftPath, bottomRightPath;

    public Paint topLeftPaint, topRightPaint, bottomLeftPaint, bottomRightPaint;

    public IDnowIDCardBorder(Context context) {
        super(context);
        initPaints();
    }

    public IDnowIDCardBorder(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initPaints();
        initPaints();
    }


    /**
     * Each corner starts at (-200, -200) until updateBorder supplies real positions.
     */
    public final void initPaints() {

        topLeftPaint = new Paint();
        topRightPaint = new Paint();
        bottomLeftPaint = new Paint();
        bottomRightPaint = new Paint();

        stylePaint(topLeftPaint);
        stylePaint(topRightPaint);
        stylePaint(bottomRightPaint);
        stylePaint(bottomLeftPaint);

        topLeftCorner = new ObjectHolder(-200f, -200f);
        topRightCorner = new ObjectHolder(-200f, -200f);
        bottomRightCorner = new ObjectHolder(-200f, -200f);
        bottomLeftCorner = new ObjectHolder(-200f, -200f);
    }


    /**
     * Coordinates are in view pixels, and colours are applied through ThemeColors.setPaintColor
     * before the paths are rebuilt.
     */
    public void updateBorder(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomLeftX, float bottomLeftY, float bottomRightX, float bottomRightY,
                             int topLeftColor, int topRightColor, int bottomLeftColor, int bottomRightColor) {

        ThemeColors.setPaintColor(topLeftPaint, topLeftColor);
        ThemeColors.setPaintColor(topRightPaint, topRightColor);
        ThemeColors.setPaintColor(bottomLeftPaint, bottomLeftColor);
        ThemeColors.setPaintColor(bottomRightPaint, bottomRightColor);


        // value is cast back to the float[2] made in ObjectHolder, and index 0 holds x while index
        // 1 holds y.
        float [] raw = (float []) topLeftCorner.value;
        raw[0] = topLeftX;
        raw[1] = topLeftY;

        raw = (float []) topRightCorner.value;
        raw[0] = topRightX;
        raw[1] = topRightY;

        raw = (float []) bottomLeftCorner.value;
        raw[0] = bottomLeftX;
        raw[1] = bottomLeftY;

        raw = (float []) bottomRightCorner.value;
        raw[0] = bottomRightX;
        raw[1] = bottomRightY;

        // Border stuff
        int lineLength = IDnowCommonUtils.dpToPx(getContext(), 40);
        // Each bracket is an arc in a cornerDiameter square, with straight arms reaching
        // lineLength from the corner. With a top-left corner at (100,100), lineLength 80 and
        // cornerDiameter 40, the path starts at (100,180) and runs to (100,140). arcTo joins
        // (100,120) with a straight segment, curves to (120,100) and ends at (180,100).
        int cornerDiameter = IDnowCommonUtils.dpToPx(getContext(), 20);


        // Top left
        topLeftPath = new Path();
        topLeftPath.moveTo(topLeftCorner.getX(), topLeftCorner.getY() + lineLength);
        topLeftPath.lineTo(topLeftCorner.getX(), topLeftCorner.getY() + cornerDiameter);
        // Angles are in degrees, with 0 pointing right and positive sweeps turning clockwise on
        // screen, so 180° sweeping 90° runs from the left side to the top.
        topLeftPath.arcTo(new RectF(topLeftCorner.getX(), topLeftCorner.getY(), topLeftCorner.getX() + cornerDiameter, topLeftCorner.getY() + cornerDiameter), 180f, 90f);
        topLeftPath.lineTo(topLeftCorner.getX() + lineLength, topLeftCorner.getY());


        // Top right
        topRightPath = new Path();
        topRightPath.moveTo(topRightCorner.getX() - lineLength, topRightCorner.getY());
        topRightPath.lineTo(topRightCorner.getX() - cornerDiameter, topRightCorner.getY());
        // The arc starts at -90°, the top of its square, and sweeps to 0°, the right side, so the
        // bracket runs from the top arm down the right arm.
        topRightPath.arcTo(new RectF(topRightCorner.getX() - cornerDiameter, topRightCorner.getY(), topRightCorner.getX(), topRightCorner.getY() + cornerDiameter), -90f, 90f);
        topRightPath.lineTo(topRightCorner.getX(), topRightCorner.getY() + lineLength);


        // Bottom left
        bottomLeftPath = new Path();
        bottomLeftPath.moveTo(bottomLeftCorner.getX(), bottomLeftCorner.getY() - lineLength);
        bottomLeftPath.lineTo(bottomLeftCorner.getX(), bottomLeftCorner.getY() - cornerDiameter);
        // The negative sweep turns from 180° (left) back to 90° (bottom), so this bracket runs
        // from the upper arm to the rightward arm.
        bottomLeftPath.arcTo(new RectF(bottomLeftCorner.getX(), bottomLeftCorner.getY() - cornerDiameter, bottomLeftCorner.getX() + cornerDiameter, bottomLeftCorner.getY()), 180f, -90f);
        bottomLeftPath.lineTo(bottomLeftCorner.getX() + lineLength, bottomLeftCorner.getY());

        // Bottom right
        bottomRightPath = new Path();
        bottomRightPath.moveTo(bottomRightCorner.getX(), bottomRightCorner.getY() - lineLength);
        bottomRightPath.lineTo(bottomRightCorner.getX(), bottomRightCorner.getY() - cornerDiameter);
        // The arc runs from 0° (right) to 90° (bottom), so the bracket goes down the right arm and
        // then left along the bottom arm.
        bottomRightPath.arcTo(new RectF(bottomRightCorner.getX() - cornerDiameter, bottomRightCorner.getY() - cornerDiameter, bottomRightCorner.getX(), bottomRightCorner.getY()), 0f, 90f);
        bottomRightPath.lineTo(bottomRightCorner.getX() - lineLength, bottomRightCorner.getY());


        // postInvalidate only schedules onDraw, so updateBorder can be called off the UI thread.
        postInvalidate();
    }



    /**
     * All four paints share a 15px stroke with round caps and joins, so the ends of the arms are
     * rounded.
     */
    public final void stylePaint(Paint paint) {
        paint.setAntiAlias(true);
        paint.setStrokeWidth(15f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

    }


    /**
     * Paths are created only in updateBorder, and nothing is drawn until it has run.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (topLeftPath == null || topRightPath == null || bottomLeftPath == null || bottomRightPath == null) {
            return;
        }
        // Draw the border
        canvas.drawPath(topLeftPath, topLeftPaint);
        canvas.drawPath(topRightPath, topRightPaint);
        canvas.drawPath(bottomLeftPath, bottomLeftPaint);
        canvas.drawPath(bottomRightPath, bottomRightPaint);


    }

    /**
     * Colours are changed on the existing paths without rebuilding them, and a later updateBorder
     * overwrites these colours with its own four.
     */
    public void setColor(int valueRGB) {
        ThemeColors.setPaintColor(topLeftPaint, valueRGB);
        ThemeColors.setPaintColor(topRightPaint, valueRGB);
        ThemeColors.setPaintColor(bottomRightPaint, valueRGB);
        ThemeColors.setPaintColor(bottomLeftPaint, valueRGB);
        postInvalidate();
    }



    /** A corner of the card: value holds its x and y. */
    public static final class ObjectHolder {
        public final Object value;

        /**
         * The holder reference is final, but the array it holds is written to by updateBorder.
         */
        public ObjectHolder(float x, float y) {
            this.value = new float[]{x, y};
        }

        public float getX() {
            return ((float[]) value)[0];
        }

        public float getY() {
            return ((float[]) value)[1];
        }
    }
}
