package app;

/** Appends a field value and the text that follows it, as message toString methods build up. */
public final class StringBuilderAppender {

    /** Appends value, then end, then next (the label of the following field). */
    public static StringBuilder append(StringBuilder builder, String value, char end, String next) {
        return builder.append(value).append(end).append(next);
    }

    /** Appends the last value and the closing character and returns the text. */
    public static String format(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
    }

    private StringBuilderAppender() {
    }
}
