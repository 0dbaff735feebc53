package de.valvidex.core.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import com.we.weshare.R;

import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.util.IDnowCommonUtils;

import app.core.FontLoader;
import shared.Styleables;

/**
 * Filled button whose colour comes from the background tint set in setEnabled, not from the text
 * or strokes.
 */
public class IDnowPrimaryButton extends AppCompatButton {

  public IDnowPrimaryButton(Context context) {
    super(context);
    applyStyle(context);
  }

  public IDnowPrimaryButton(Context context, AttributeSet attrs) {
    super(context, attrs);

    context.obtainStyledAttributes(attrs, Styleables.BUTTON_ATTRS, 0, 0).recycle();

    applyStyle(context);
  }

  public final void applyStyle(Context context) {
    // Enable by default
    setEnabled(true);

    setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_BUTTON_TEXT));

    // Set text size
    setTextSize(TypedValue.COMPLEX_UNIT_DIP, ThemeColors.textSizes.get(ThemeColors.TextSize.NORMAL));

    // Disable all caps
    setAllCaps(false);

    setTypeface(FontLoader.load(context, "regular"));

    setBackgroundResource(R.drawable.idnow_button_primary_selector);

    setPadding(
            IDnowCommonUtils.dpToPx(context, 10),
            IDnowCommonUtils.dpToPx(context, 4),
            IDnowCommonUtils.dpToPx(context, 10),
            IDnowCommonUtils.dpToPx(context, 4)
    );

    // NOTE: Setting the corner radius
    IDnowCommonUtils.applyCornerRadius(context, this);
  }

  /**
   * Pressed comes first because ColorStateList uses the first matching set; an enabled, pressed
   * button would otherwise get the plain enabled colour.
   */
  public final int[][] createStates() {
    int[][] states = new int[2][2];
    // Pressed
    states[0] = new int[]{android.R.attr.state_pressed};
    // Enabled
    states[1] = new int[]{android.R.attr.state_enabled};

    return states;
  }

  @Override
  public void setEnabled(boolean enabled) {
    // Also the view's own state: a later setOnClickListener makes the button clickable again.
    super.setEnabled(enabled);
    if (enabled) {
      // Enable the button
      int[] colours = new int[]{
              ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_BUTTON_PRESSED),
              ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY_BUTTON)
      };

      // Set the background tint
      IDnowCommonUtils.setButtonBackgroundTint(this, new ColorStateList(createStates(), colours));
      setClickable(true);
    } else {
      // A disabled view's state set matches neither entry of createStates(), and the drawable tints
      // a state no entry matches transparent: the disabled colour stands for every state.
      IDnowCommonUtils.setButtonBackgroundTint(this,
              ColorStateList.valueOf(ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_DISABLED)));
      setClickable(false);
    }

    // Refresh
    refreshDrawableState();
  }
}
