/*
 * Joins the parts with +, so a null part appears as "null" and the flag as "true" or "false".
 */
package app.core;

public final class StringConcat {
    public static String concatWithFlag(String prefix, boolean flag, String suffix) {
        return prefix + flag + suffix;
    }

    public static String concat4(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
