/*
 * Styles an AppCompatButton as an outlined button whose text and stroke colours follow the theme
 * and its enabled state. Each constructor runs applyStyle once. applyStyle sets the text, padding
 * and selector background, then keeps the selector's first two GradientDrawable children in fields
 * so that setEnabled can restroke them. setEnabled uses those fields, so it can only run after
 * applyStyle has filled them, and applyStyle ends by calling it with true.
 */
package de.valvidex.core.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.we.weshare.R;

import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.util.IDnowCommonUtils;

import app.core.FontLoader;
import app.PlatformSettings;
import shared.Styleables;

public class IDnowGhostButton extends AppCompatButton {
  /**
   * Kept for the dpToPx and font lookups in applyStyle; it is set before applyStyle runs in both
   * constructors.
   */
  public Context context;
  public GradientDrawable secondaryOutlineDrawable;
  public GradientDrawable primaryDarkDrawable;

  public IDnowGhostButton(Context context) {
    super(context);
    this.context = context;
    applyStyle();
  }

  public IDnowGhostButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    // The styled attributes are obtained and recycled at once, and none of their values is read.
    context.obtainStyledAttributes(attrs, Styleables.BUTTON_ATTRS, 0, 0).recycle();

    this.context = context;
    applyStyle();
  }

  public final void applyStyle() {
    setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.SECONDARY_BUTTON_TEXT));

    setTextSize(TypedValue.COMPLEX_UNIT_DIP, ThemeColors.textSizes.get(ThemeColors.TextSize.NORMAL));
    setTypeface(FontLoader.load(context, "regular"));

    // Disable caps
    setAllCaps(false);

    // This must come before the cast below, which expects the background to be a StateListDrawable
    // with at least two GradientDrawable children.
    setBackgroundResource(R.drawable.idnow_button_primary_selector);

    setPadding(
            IDnowCommonUtils.dpToPx(context, 10),
            IDnowCommonUtils.dpToPx(context, 4),
            IDnowCommonUtils.dpToPx(context, 10),
            IDnowCommonUtils.dpToPx(context, 4)
    );

    // mutate() gives this button its own drawable state, so the radius and strokes set later do
    // not change other views that use the same resource.
    StateListDrawable drawable = (StateListDrawable) this.getBackground().mutate();

    DrawableContainer.DrawableContainerState drawableContainerState =
            (DrawableContainer.DrawableContainerState) drawable.getConstantState();
    // The children are taken by position in the selector: index 0 is kept as the outline and index
    // 1 as the dark variant.
    Drawable[] drawables = drawableContainerState.getChildren();
    secondaryOutlineDrawable = (GradientDrawable) drawables[0];
    primaryDarkDrawable = (GradientDrawable) drawables[1];

    // The corner radius from PlatformSettings is in dp and is converted to pixels, so both children get
    // the same pixel radius.
    if (primaryDarkDrawable != null && secondaryOutlineDrawable != null) {
      primaryDarkDrawable.setCornerRadius(IDnowCommonUtils.dpToPx(context, PlatformSettings.getInstance().cornerRadius()));
      secondaryOutlineDrawable.setCornerRadius(IDnowCommonUtils.dpToPx(context, PlatformSettings.getInstance().cornerRadius()));
    }
    // This applies the initial strokes and text colours, and it has to follow the assignment of
    // both drawable fields.
    setEnabled(true);
  }

  /**
   * Rows are matched in order, so a pressed view takes the first colour even though it is also
   * enabled, and a view that is enabled but not pressed takes the second.
   */
  public final int[][] createStates() {
    int[][] states = new int[2][2];
    states[0] = new int[]{android.R.attr.state_pressed};
    states[1] = new int[]{android.R.attr.state_enabled};

    return states;
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if (enabled) {
      // The stroke width of 3 is in pixels, because GradientDrawable.setStroke takes pixels and
      // not dp.
      secondaryOutlineDrawable.setStroke(3, ThemeColors.getColor(ThemeColors.ColorKey.SECONDARY_BUTTON_OUTLINE));
      primaryDarkDrawable.setStroke(3, ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_DARK));
      // Apply the enabled colour
      int[] colours = new int[]{
              ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_DARK),
              ThemeColors.getColor(ThemeColors.ColorKey.SECONDARY_BUTTON_OUTLINE)
      };

      // Set the text colour
      setTextColor(new ColorStateList(createStates(), colours));

      setClickable(true);
    } else {
      // Only the outline child is restroked here, so primaryDarkDrawable keeps the stroke it had
      // while enabled. Both text entries hold the disabled colour, so the text shows that colour
      // whichever entry applies.
      secondaryOutlineDrawable.setStroke(3, ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_DISABLED));
      // Apply the disabled colour
      int[] colours = new int[]{
              ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_DISABLED),
              ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_DISABLED),
      };

      // Set the text colour
      setTextColor(new ColorStateList(createStates(), colours));

      setClickable(false);
    }

    // Refresh
    refreshDrawableState();
  }
}
