/*
 * Draws a badge as a rounded shape with an optional centered number, placed against an anchor
 * view. The constructor loads a BadgeConfig and a text style, and updateBadgeBounds works out the
 * center, half width and radius from the anchor's drawing rectangle, the gravity, the offsets and
 * the text width measured by TextMeasureHelper. draw reads those computed centers, so a change to
 * the number, text or anchor must go through updateBadgeBounds before the next draw. The context
 * and the anchor are held weakly; while the anchor is missing, the bounds keep their last values.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.we.weshare.R;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.WeakHashMap;

public class BadgeDrawable extends Drawable implements TextMeasureHelper.Callback {
    /**
     * Held weakly so the drawable does not keep the context alive; each use reads it again and
     * checks for null.
     */
    public final WeakReference<Context> contextRef;

    public final Rect badgeBounds;

    /**
     * Badge center in the anchor's drawing-rectangle coordinates, offset into the anchor parent
     * when one is set; updateBadgeBounds sets it and draw uses it as the text position.
     */
    public float centerX;

    public float centerY;

    /**
     * Half the badge width and half its height; they are equal for a circle and differ only when
     * the number has more than one digit.
     */
    public float halfWidth;
    public float badgeRadius;

    /**
     * Corner size given to the shape; it equals badgeRadius, so the result is a circle or a pill
     * with fully rounded ends.
     */
    public float radius;

    public final BottomSheetCallbackHolder shapeDrawable;

    public final TextMeasureHelper textHelper;

    /**
     * Largest number shown in full, derived from the configured character limit in the
     * constructor; larger numbers get the exceed-format text.
     */
    public int maxCharacterCount;

    /**
     * Weak references set only by attachToAnchor; while the anchor is null, updateBadgeBounds
     * returns without changing anything.
     */
    public WeakReference<View> anchorView;

    public WeakReference<FrameLayout> anchorParent;

    public final BadgeConfig state;

    /**
     * Within the limit, the number is formatted for the configured locale; above it, the
     * exceed-format string receives the limit and a plus sign, for example 999 and "+" for any
     * number over 999.
     */
    public final String getBadgeText() {
        if (getNumber() <= maxCharacterCount)
            return NumberFormat.getInstance(state.current.locale).format(getNumber());

        Context context = contextRef.get();
        if (context == null)
            return "";

        return String.format(state.current.locale, context.getString(R.string.mtrl_exceed_max_badge_number_suffix),
                maxCharacterCount,
                "+");
    }

    /**
     * Callback from TextMeasureHelper; it only triggers a redraw and does not recompute the
     * bounds.
     */
    @Override
    public void onTextChanged() {
        invalidateSelf();
    }

    /**
     * Recomputes the center, size and corner radius from the anchor and the config, then hands the
     * new bounds to the shape drawable. It returns early while the context or the anchor is
     * missing.
     */
    public final void updateBadgeBounds() {
        Context context = contextRef.get();
        View anchor = anchorView != null ? anchorView.get() : null;
        if (context == null || anchor == null)
            return;
        // Copy of the old bounds, compared at the end so the shape's bounds are reset only when
        // they actually changed.
        Rect rect = new Rect();
        rect.set(badgeBounds);
        Rect rect1 = new Rect();
        anchor.getDrawingRect(rect1);
        FrameLayout group = anchorParent != null ? (FrameLayout) anchorParent.get() : null;
        if (group != null) {
            group.offsetDescendantRectToMyCoords(anchor, rect1);
        }

        // Text badges and dots have separate vertical offsets, and the additional offset is added
        // to either one.
        int badgeVerticalOffset = hasNumber() ? state.current.verticalOffsetWithText : state.current.verticalOffset;
        int i = state.current.additionalVerticalOffset + badgeVerticalOffset;
        int G = state.current.gravity;
        // 8388691 = BOTTOM|START, 8388693 = BOTTOM|END
        if (G == 8388691 || G == 8388693) {
            // Bottom gravities put the center above the anchor's bottom edge by the offset; all
            // others put it below the top edge, for example top 100 and offset 8 give centerY 108.
            centerY = rect1.bottom - i;
        } else {
            centerY = rect1.top + i;
        }

        // A number of 9 or less, including no number (getNumber then returns 0), gives a circle:
        // the dot radius without a number, the text radius with one.
        if (getNumber() <= 9) {
            float f2;
            if (!hasNumber())
                f2 = state.dotRadius;
            else
                f2 = state.textRadius;
            radius = f2;
            badgeRadius = f2;
            halfWidth = f2;
        } else {
            radius = state.textRadius;
            badgeRadius = radius;
            String text = getBadgeText();
            // Wider numbers give a pill: half the measured text width plus the padding, for
            // example text 20 px wide with padding 4 gives halfWidth 14.
            halfWidth = textHelper.getTextWidth(text) / 2.0F + state.horizontalPadding;
        }

        // The edge-offset dimension depends on whether text is shown, and it pulls the center back
        // inward from the anchor's edge.
        int state2 = hasNumber() ? R.dimen.mtrl_badge_text_horizontal_edge_offset : R.dimen.mtrl_badge_horizontal_edge_offset;
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(state2);
        int badgeHorizontalOffset = hasNumber() ? state.current.horizontalOffsetWithText : state.current.horizontalOffset;
        int badgeWithTextHorizontalOffset = state.current.additionalHorizontalOffset + badgeHorizontalOffset;
        // Start gravities mirror end gravities, and in each branch layout direction 0
        // (left-to-right) takes the first formula; for an end gravity in LTR, right 200, halfWidth
        // 14, edge offset 4 and offset 2 give centerX 208.
        int k = state.current.gravity;
        // 8388659 = TOP|START, 8388691 = BOTTOM|START
        if (k != 8388659 && k != 8388691) {
            WeakHashMap<View, ViewAnimatorHolder> animators = ViewHelper.animators;
            if (ViewHelper.LayoutDirectionApi.getLayoutDirection(anchor) == 0)
                centerX = rect1.right + halfWidth - dimensionPixelSize - badgeWithTextHorizontalOffset;
            else
                centerX = rect1.left - halfWidth + dimensionPixelSize + badgeWithTextHorizontalOffset;
        } else {
            WeakHashMap<View, ViewAnimatorHolder> animators = ViewHelper.animators;
            if (ViewHelper.LayoutDirectionApi.getLayoutDirection(anchor) == 0)
                centerX = rect1.left - halfWidth + dimensionPixelSize + badgeWithTextHorizontalOffset;
            else
                centerX = rect1.right + halfWidth - dimensionPixelSize - badgeWithTextHorizontalOffset;
        }
        // The int casts truncate fractional edges to whole pixels.
        badgeBounds.set((int) (centerX - halfWidth),
                (int) (centerY - badgeRadius),
                (int) (centerX + halfWidth),
                (int) (centerY + badgeRadius));
        BottomSheetCallbackHolder materialShapeDrawable = shapeDrawable;
        float f1 = radius;
        // Swaps in a shape model whose corner size equals radius, then invalidates the shape so it
        // redraws with the new rounding.
        ShapeModel shapeAppearanceModel = materialShapeDrawable.drawableState.shapeModel.withCornerSize(f1);
        materialShapeDrawable.drawableState.shapeModel = shapeAppearanceModel;
        materialShapeDrawable.invalidateSelf();

        if (!rect.equals(badgeBounds))
            shapeDrawable.setBounds(badgeBounds);
    }

    /**
     * Builds the text paint and style before the config; the early updateBadgeBounds call in the
     * style step returns at once, before state is read, because no anchor is set yet.
     */
    public BadgeDrawable(Context context, int badgeResId, int defStyleAttr, int badgeStyleRes, BadgeConfig.Values builder) {
        contextRef = new WeakReference<>(context);
        ThemeChecker.checkTheme(context, ThemeChecker.materialAttrs, "Theme.MaterialComponents");

        badgeBounds = new Rect();
        shapeDrawable = new BottomSheetCallbackHolder();

        textHelper = new TextMeasureHelper(this);
        textHelper.paint.setTextAlign(Paint.Align.CENTER);

        Context externalContext = contextRef.get();
        if (externalContext != null) {
            TextStyle textAppearance = new TextStyle(externalContext, R.style.TextAppearance_MaterialComponents_Badge);
            if (textHelper.textStyle != textAppearance) {
                externalContext = contextRef.get();
                if (externalContext != null) {
                    textHelper.setTextStyle(textAppearance, externalContext);
                    updateBadgeBounds();
                }
            }
        }
        this.state = new BadgeConfig(context, badgeResId, defStyleAttr, badgeStyleRes, builder);
        // A limit of n gives 10^(n-1) - 1, so n 4 gives 999; the int cast truncates the double
        // result.
        maxCharacterCount = ((int) Math.pow(10D, state.current.maxCharacterCount - 1.0D)) - 1;
        textHelper.textWidthDirty = true;
        updateBadgeBounds();
        invalidateSelf();

        textHelper.textWidthDirty = true;
        updateBadgeBounds();
        invalidateSelf();

        textHelper.paint.setAlpha(getAlpha());
        invalidateSelf();

        // The config's background color becomes a single-color list for the shape fill.
        ColorStateList stateList = ColorStateList.valueOf(state.current.backgroundColor);
        if (shapeDrawable.drawableState.fillColor != stateList) {
            shapeDrawable.setFillColor(stateList);
            invalidateSelf();
        }

        textHelper.paint.setColor(state.current.textColor);
        invalidateSelf();

        // Reattaches only when an anchor reference already exists; attachToAnchor recomputes the
        // bounds itself.
        View anchorView = this.anchorView != null ? this.anchorView.get() : null;
        if (anchorView != null) {
            FrameLayout parent = null;
            if (anchorParent != null)
                parent = (FrameLayout) anchorParent.get();
            attachToAnchor(anchorView, parent);
        }
        updateBadgeBounds();
        setVisible(state.current.visible, false);
    }

    /**
     * Returns null when the badge is hidden, when a number has no plural resource, or when the
     * context is gone. A number within the limit uses the plural string, with the number as both
     * quantity and argument; a larger one uses the exceed string with the limit. Without a number,
     * the configured plain description is returned.
     */
    public CharSequence getContentDescription() {
        if (!isVisible())
            return null;
        if (hasNumber()) {
            if (state.current.quantityResId == 0)
                return null;
            Context context = contextRef.get();
            if (context == null)
                return null;
            if (getNumber() <= maxCharacterCount) {
                return context.getResources()
                        .getQuantityString(state.current.quantityResId, getNumber(), getNumber());
            } else {
                return context.getString(state.current.exceedMaxResId, maxCharacterCount);
            }
        }
        return state.current.contentDescription;
    }

    public FrameLayout getAnchorParent() {
        return anchorParent != null ? (FrameLayout) anchorParent.get() : null;
    }

    @Override
    public void draw(Canvas canvas) {
        // These are the drawable's own bounds, set by its host, not badgeBounds; nothing is drawn
        // for empty bounds, zero alpha or a hidden badge.
        if (!getBounds().isEmpty()) {
            if (getAlpha() == 0)
                return;
            if (!isVisible())
                return;
            shapeDrawable.draw(canvas);
            if (hasNumber()) {
                Rect rect = new Rect();
                String text = getBadgeText();
                textHelper.paint.getTextBounds(text, 0, text.length(), rect);
                // The paint is center-aligned, so x is the center; the baseline is the center plus
                // half the text height using integer division, which centers the glyphs
                // vertically, for example a height of 11 adds 5.
                canvas.drawText(text, centerX, centerY + (float) (rect.height() / 2), textHelper.paint);
            }
        }
    }

    @Override
    public int getAlpha() {
        return state.current.alpha;
    }

    @Override
    public int getIntrinsicHeight() {
        return badgeBounds.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return badgeBounds.width();
    }

    /**
     * A config number of -1 means no number; it is reported as 0 so the comparisons with 9 and
     * with the limit still work.
     */
    public int getNumber() {
        return hasNumber() ? state.current.number : 0;
    }

    public boolean hasNumber() {
        return state.current.number != -1;
    }

    public void attachToAnchor(View anchor, FrameLayout anchorParent) {
        anchorView = new WeakReference<>(anchor);
        this.anchorParent = new WeakReference<>(anchorParent);
        // Turns off clipping on the anchor's parent so a badge reaching past the anchor stays
        // visible; the cast requires that parent to be a ViewGroup.
        ViewGroup parent = (ViewGroup) anchor.getParent();
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
        updateBadgeBounds();
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        return false;
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored in both the override and the current config values; the text paint takes the new
        // alpha, while the shape drawable's alpha is not changed here.
        state.overrides.alpha = alpha;
        state.current.alpha = alpha;
        textHelper.paint.setAlpha(getAlpha());
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
