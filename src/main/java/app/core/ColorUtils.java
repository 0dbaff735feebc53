package app.core;

import android.graphics.Color;

/**
 * Utility methods for working with colors.
 */
public final class ColorUtils {
  /**
   * Convert XYZ to its corresponding color value.
   */
  public static int xyzToColor(double x, double y, double z) {
    // Expects XYZ scaled to 0–100 and applies the standard XYZ-to-linear-sRGB matrix. The D65
    // white point, with Y = 100, gives about 1.0 per channel.
    double r = (3.2406 * x + -1.5372 * y + -0.4986 * z) / 100;
    double g = (-0.9689 * x + 1.8758 * y + 0.0415 * z) / 100;
    double b = (0.0557 * x + -0.2040 * y + 1.0570 * z) / 100;

    // sRGB transfer function: a linear segment at or below 0.0031308, and the 1/2.4 power curve
    // above it.
    r = r > 0.0031308 ? 1.055 * Math.pow(r, 1 / 2.4) - 0.055 : 12.92 * r;
    g = g > 0.0031308 ? 1.055 * Math.pow(g, 1 / 2.4) - 0.055 : 12.92 * g;
    b = b > 0.0031308 ? 1.055 * Math.pow(b, 1 / 2.4) - 0.055 : 12.92 * b;

    // Colors outside the gamut can land below 0 or above 255, so every channel is clamped.
    return Color.rgb(
        clamp((int) Math.round(r * 255), 0, 255),
        clamp((int) Math.round(g * 255), 0, 255),
        clamp((int) Math.round(b * 255), 0, 255));
  }

  /**
   * Ensure a is in the range [min - max]. If a is outside of that range, either min or max will be
   * returned (whichever is closer).
   */
  public static int clamp(int a, int min, int max) {
    if (a < min) {
      return min;
    }
    if (a > max) {
      return max;
    }
    return a;
  }

  public static final ThreadLocal<double[]> tlsBuffer = new ThreadLocal<double[]>();

  /**
   * Alpha composite a color on top of a background. This assumes that both colors are in the SRGB
   * color space. This does not apply any gamma correction so the result color is also in the SRGB
   * color space.
   */
  public static int compositeColor(int fg, int bg) {
    int bgAlpha = Color.alpha(bg);
    int fgAlpha = Color.alpha(fg);
    // Opacities combine as 1 − (1 − fg)(1 − bg). Example: fg 128 over bg 0 gives 255 − 127·255/255
    // = 128.
    int a = 255 - (255 - fgAlpha) * (255 - bgAlpha) / 255;
    int r = compositeChannel(Color.red(fg), fgAlpha, Color.red(bg), bgAlpha, a);
    int g = compositeChannel(Color.green(fg), fgAlpha, Color.green(bg), bgAlpha, a);
    int b = compositeChannel(Color.blue(fg), fgAlpha, Color.blue(bg), bgAlpha, a);
    return Color.argb(a, r, g, b);
  }

  public static int compositeChannel(int fg, int fgAlpha, int bgInt, int bgAlpha, int a) {
    // Two fully transparent colors give a = 0. Returning 0 avoids a division by zero.
    if (a == 0) {
      return 0;
    }
    int v = 255 * fg * fgAlpha + bgInt * bgAlpha * (255 - fgAlpha);
    // Integer division truncates, so results round down.
    return v / (255 * a);
  }

  /**
   * Adjust the alpha component of color to be alpha.
   */
  public static int withAlpha(int color, int alpha) {
    if (alpha < 0 || alpha > 255) {
      throw new IllegalArgumentException("alpha must be between 0 and 255.");
    }
    // An alpha of 128 or more sets the sign bit, so the resulting int is negative. That is normal
    // for ARGB ints.
    return (color & 0x00ffffff) | (alpha << 24);
  }
}
