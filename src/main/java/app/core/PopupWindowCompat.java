/*
 * Sets a PopupWindow's anchor-overlap flag and its window layout type across Android versions. On
 * API 23 and above, the calls go straight to the public PopupWindow methods through Api23Impl.
 * Below that, each setter looks up the hidden field or method by reflection once, caches it in a
 * static field and reuses it on later calls. Lookup and invocation failures are swallowed, so on
 * older platforms a setter may have no effect.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class PopupWindowCompat {


    public static Field overlapAnchorField;
    public static boolean overlapAnchorResolved;

    public static void setOverlapAnchor(PopupWindow popupWindow,
                                        boolean overlap) {
        if (Build.VERSION.SDK_INT >= 23) {
            Api23Impl.setOverlapAnchor(popupWindow, overlap);
        } else {
            // The resolved flag is set even when the lookup fails, so a missing field is searched
            // for only once and later calls go straight to the null check.
            if (!overlapAnchorResolved) {
                Class<PopupWindow> clazz = PopupWindow.class;
                try {
                    overlapAnchorField = clazz.getDeclaredField("mOverlapAnchor");
                    overlapAnchorField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
                overlapAnchorResolved = true;
            }
            // A null field here means the lookup failed, and the call then changes nothing.
            if (overlapAnchorField != null) {
                try {
                    overlapAnchorField.set(popupWindow, overlap);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    public static Method setWindowLayoutTypeMethod;
    public static boolean layoutTypeResolved;

    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        if (Build.VERSION.SDK_INT >= 23) {
            Api23Impl.setWindowLayoutType(popupWindow, layoutType);
        } else {
            // This is the same one-time lookup as for the overlap field; any exception during the
            // lookup leaves the cached method null.
            if (!layoutTypeResolved) {
                Class<PopupWindow> clazz = PopupWindow.class;
                try {
                    setWindowLayoutTypeMethod = clazz.getDeclaredMethod(
                            "setWindowLayoutType", new Class[]{Integer.TYPE});
                    setWindowLayoutTypeMethod.setAccessible(true);
                } catch (Exception ignored) {
                }
                layoutTypeResolved = true;
            }
            if (setWindowLayoutTypeMethod != null) {
                try {
                    setWindowLayoutTypeMethod.invoke(popupWindow, layoutType);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Thin wrappers over PopupWindow methods that exist from API 23 on; callers check the SDK
     * level before using them.
     */
    public static class Api23Impl {

        public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
            popupWindow.setWindowLayoutType(layoutType);
        }

        public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlap) {
            popupWindow.setOverlapAnchor(overlap);
        }

        public static int getWindowLayoutType(PopupWindow popupWindow) {
            return popupWindow.getWindowLayoutType();
        }

        public static boolean getOverlapAnchor(PopupWindow popupWindow) {
            return popupWindow.getOverlapAnchor();
        }

    }

    public static class Api19Impl {

        public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff,
                                   int yoff, int gravity) {
            popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
        }

    }

}
