/*
 * reasonName maps 1 to "REPORT_DAMAGE" and any other code to the text "null", not a null
 * reference.
 */
package app.core;

public final class ReportReasons {
    public static int[] defaultReasonCodes() {
        return ArrayUtils.createIntArray(1);
    }
    
    public static String reasonName(int code) {
        String name = "null";
        
        switch (code) {
            case 1:
                name = "REPORT_DAMAGE";
        }
        
        return name;
    }
}
