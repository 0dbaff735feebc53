/*
 * Keeps theme settings in static maps: default colors per key, pairs of keys and text sizes, all
 * filled by the static block, plus customColors, which is assigned elsewhere. getColor turns a
 * stored 24-bit RGB value into an opaque ARGB int by reading customColors and falling back to one
 * gray, and setCustomColor writes into that same map. applyStatusBar paints the window's status
 * bar with the PRIMARY color, and setPaintColor splits a packed color into Paint channels.
 */
package de.valvidex.core.ui;

import android.app.Activity;
import android.graphics.Paint;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.List;

public class ThemeColors {

    /**
     * Stored as 24-bit RGB without an alpha byte, like the values in customColors and
     * defaultColors.
     */
    public static final Integer defaultColor = 0xAAAAAA;

    /**
     * Not created in this class: setCustomColor needs it assigned first or put throws
     * NullPointerException, while getColor treats null as an empty map.
     */
    public static HashMap<ColorKey, Integer> customColors;

    /**
     * Filled by the static block but read by none of the methods here; getColor does not consult
     * it.
     */
    public static HashMap<ColorKey, Integer> defaultColors;
    /**
     * Each entry pairs a key with a second key; like defaultColors, no method in this class reads
     * it.
     */
    public static HashMap<ColorKey, ColorKey> fallbackKeys;
    public static HashMap<TextSize, Integer> textSizes;

    /**
     * Reads only customColors. With no map, the default is returned with an alpha byte of 0xFF,
     * like any other color.
     */
    public static int getColor(ColorKey key) {
        if (customColors == null) return defaultColor - 0x1000000;
        // A key absent from the map, or mapped to null, gets defaultColor rather than its
        // defaultColors entry or its fallbackKeys partner.
        Integer color = customColors.get(key) != null ? customColors.get(key) : defaultColor;

        // Subtracting 0x1000000 from a value below 0x1000000 wraps into the top byte and sets
        // alpha to 0xFF, e.g. 0xFF6B40 - 0x1000000 = 0xFFFF6B40 as an int.
        return color - 0x1000000;
    }

    public static List<ColorKey> colorKeys;

    public static void applyStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect when the window draws system bar backgrounds and its
        // status bar is not translucent, so both flag changes must come before it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getColor(ColorKey.PRIMARY));
    }

    public static void setCustomColor(ColorKey key, Integer color) {
        // A null color is ignored, so this call never removes or clears an existing entry.
        if(color != null) {
            customColors.put(key, color);
        }
    }

    public static void setPaintColor(Paint paint, int color){
        // Each channel is masked out and shifted down into 0 to 255 for red, green and blue, e.g.
        // 0x336699 gives red 0x33, green 0x66 and blue 0x99.
        paint.setARGB( (0xFF000000 & color) >> 24, (0x00FF0000 & color) >> 16, (0x0000FF00 & color) >> 8, 0x000000FF & color);
    }

    /**
     * value holds the string tied to each constant: most are full dotted keys, a few are only a
     * suffix that starts with a dot. Nothing in this class reads value.
     */
    public enum ColorKey {

        PRIMARY("public.idnow.platform.customColors.primaryColor"),
        SECONDARY("public.idnow.platform.customColors.secondaryColor"),
        TERTIARY("public.idnow.platform.customColors.tertiaryColor"),
        ACCENT(".accent"),
        GRAY_1("public.idnow.platform.customColors.primaryGray"),
        GRAY_2(".grey.2"),
        GRAY_3(".grey.3"),
        TEXT("public.idnow.platform.customColors.textColor"),
        TEXT_1("public.idnow.platform.customColors.textColor1"),
        WHITE(".white"),
        BLACK(".black"),
        GREEN(".green"),
        BUTTON_DISABLE(".button.disable"),
        PRIMARY_DARK(".primary.dark"),
        ERROR(".error"),
        WARRNING(".warning"),
        BUTTON_GREY(".buttonGrey"),
        PRIMARY_HEADER("public.idnow.platform.customColors.primaryHeaderColor"),
        PRIMARY_BUTTON("public.idnow.platform.customColors.primaryButtonColor"),
        PRIMARY_BUTTON_TEXT("public.idnow.platform.customColors.primaryButtonTextColor"),
        PRIMARY_BUTTON_PRESSED("public.idnow.platform.customColors.primaryButtonPressedColor"),
        OUTLINE_FRAMES("public.idnow.platform.customColors.outlineFramesColor"),
        OUTERFILL_FRAMES("public.idnow.platform.customColors.outerfillFramesColor"),
        PRIMARY_TRACKING("public.idnow.platform.customColors.primaryTrackingColor"),
        PRIMARY_ILLUSTRATIONS("public.idnow.platform.customColors.primaryIllustrationsColor"),
        SECONDARY_BUTTON_OUTLINE("public.idnow.platform.customColors.secondaryButtonOutlineColor"),
        SECONDARY_BUTTON_TEXT("public.idnow.platform.customColors.secondaryButtonTextColor"),
        BUTTON_DISABLED("public.idnow.platform.customColors.buttonDisabledColor"),
        CONFIRMATION("public.idnow.platform.customColors.confirmationColor"),
        CHECKBOX_SELECTED("public.idnow.platform.customColors.checkboxSelected"),
        IDCARD_BORDER_NORMAL("public.idnow.platform.customColors.idcard.border.normal"),
        MANUAL_CAPTURE_NOMAL("public.idnow.platform.customColors.capture.normal"),
        USER_FEEDBACK_WARNING_BACKGROUND("public.idnow.platform.customColors.warningbackground");

        public String value;

        ColorKey(String value) {
            this.value = value;
        }
    }

    public enum TextSize {
        SMALL,
        NORMAL,
        LARGE
    }

    static {
        // Every default here is plain 24-bit RGB except OUTERFILL_FRAMES, whose 0x26000000 already
        // carries a top byte of 0x26 and no RGB bits.
        defaultColors = new HashMap<>();
        fallbackKeys = new HashMap<>();
        textSizes = new HashMap<>();

        defaultColors.put(ColorKey.PRIMARY, 0xFF6B40);
        defaultColors.put(ColorKey.SECONDARY, 0xFFB43C);
        defaultColors.put(ColorKey.TERTIARY, 0x141e73);
        defaultColors.put(ColorKey.ACCENT, 0x41C3CD);
        defaultColors.put(ColorKey.GRAY_1, 0x5F5F5F);
        defaultColors.put(ColorKey.GRAY_2, 0xB9B9B9);
        defaultColors.put(ColorKey.GRAY_3, 0xEBEBEB);
        defaultColors.put(ColorKey.TEXT, 0x323232);
        defaultColors.put(ColorKey.TEXT_1, 0x707070);
        defaultColors.put(ColorKey.WHITE, 0xffffff);
        defaultColors.put(ColorKey.BLACK, 0x000000);
        defaultColors.put(ColorKey.GREEN, 0x28EBCA);
        defaultColors.put(ColorKey.PRIMARY_DARK, 0xB4501E);
        defaultColors.put(ColorKey.BUTTON_DISABLE, 0xB9B9B9);
        defaultColors.put(ColorKey.WARRNING, 0xEB5F28);
        defaultColors.put(ColorKey.ERROR, 0xD20A32);
        defaultColors.put(ColorKey.BUTTON_GREY, 0x878787);
        defaultColors.put(ColorKey.PRIMARY_HEADER, 0xFF6B40);
        defaultColors.put(ColorKey.PRIMARY_BUTTON, 0xFF6B40);
        defaultColors.put(ColorKey.PRIMARY_BUTTON_TEXT, 0xffffff);
        defaultColors.put(ColorKey.PRIMARY_BUTTON_PRESSED, 0xB4501E);
        defaultColors.put(ColorKey.OUTLINE_FRAMES, 0xFF6B40);
        defaultColors.put(ColorKey.OUTERFILL_FRAMES, 0x26000000);
        defaultColors.put(ColorKey.PRIMARY_TRACKING, 0xFF6B40);
        defaultColors.put(ColorKey.PRIMARY_ILLUSTRATIONS, 0xFF6B40);
        defaultColors.put(ColorKey.SECONDARY_BUTTON_OUTLINE, 0x5F5F5F);
        defaultColors.put(ColorKey.SECONDARY_BUTTON_TEXT, 0x5F5F5F);
        defaultColors.put(ColorKey.BUTTON_DISABLED, 0xB9B9B9);
        defaultColors.put(ColorKey.CONFIRMATION, 0x28EBCA);
        defaultColors.put(ColorKey.CHECKBOX_SELECTED, 0x6FCD0F);
        defaultColors.put(ColorKey.MANUAL_CAPTURE_NOMAL, 0xEAEAEA);
        defaultColors.put(ColorKey.IDCARD_BORDER_NORMAL, 0xD8D8D8);
        defaultColors.put(ColorKey.USER_FEEDBACK_WARNING_BACKGROUND, 0xE02020);

        // OUTERFILL_FRAMES is paired with itself, and keys without an entry, such as PRIMARY or
        // TEXT, have no partner.
        fallbackKeys.put(ColorKey.PRIMARY_HEADER, ColorKey.PRIMARY);
        fallbackKeys.put(ColorKey.PRIMARY_BUTTON, ColorKey.PRIMARY);
        fallbackKeys.put(ColorKey.PRIMARY_BUTTON_TEXT, ColorKey.WHITE);
        fallbackKeys.put(ColorKey.PRIMARY_BUTTON_PRESSED, ColorKey.PRIMARY_DARK);
        fallbackKeys.put(ColorKey.OUTLINE_FRAMES, ColorKey.PRIMARY);
        fallbackKeys.put(ColorKey.OUTERFILL_FRAMES, ColorKey.OUTERFILL_FRAMES);
        fallbackKeys.put(ColorKey.PRIMARY_TRACKING, ColorKey.PRIMARY);
        fallbackKeys.put(ColorKey.PRIMARY_ILLUSTRATIONS, ColorKey.PRIMARY);
        fallbackKeys.put(ColorKey.SECONDARY_BUTTON_OUTLINE, ColorKey.GRAY_1); // fallback to gray
        fallbackKeys.put(ColorKey.SECONDARY_BUTTON_TEXT, ColorKey.GRAY_1); // fallback to gray
        fallbackKeys.put(ColorKey.BUTTON_DISABLED, ColorKey.BUTTON_DISABLE);

        textSizes.put(TextSize.SMALL, 16);
        textSizes.put(TextSize.NORMAL, 18);
        textSizes.put(TextSize.LARGE, 20);
    }
}
