/*
 * Maps names to replacements through one static map shared by all callers, falling back to a
 * default or to the part after the last dot.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public class NameOverrides {
    public static String fallbackName;
    public static String finishRedirectUrl;
    public static Map<String, String> overrides = new HashMap<>();

    public static String resolveOverride(String key, String defaultValue) {
        Map<String, String> map = overrides;
        if (map != null && !map.isEmpty() && overrides.containsKey(key)) {
            return overrides.get(key);
        }
        return defaultValue;
    }

    /**
     * Example: with no override, "a.b.Widget" gives "Widget", a name without a dot is returned
     * whole, and null gives an empty string.
     */
    public static String shortName(String className) {
        if (className == null) {
            return "";
        }
        Map<String, String> map2 = overrides;
        if (map2 != null && !map2.isEmpty() && overrides.containsKey(className)) {
            return overrides.get(className);
        }
        return className.substring(className.lastIndexOf(".") + 1);
    }
}
