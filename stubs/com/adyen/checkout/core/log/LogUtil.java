// Stand-in for the Adyen Checkout library (not served here): the log tag helper its classes
// call once to name their log lines.
package com.adyen.checkout.core.log;

public final class LogUtil {
    private LogUtil() {
    }

    /** The simple name of the calling class. */
    public static String getTag() {
        String name = new Throwable().getStackTrace()[1].getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
