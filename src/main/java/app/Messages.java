package app;

public final class Messages {
    private Messages() {
    }

    /** The value is appended as String.valueOf gives it, so a null value reads "null". */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
