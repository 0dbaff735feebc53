package app.core;

/** Joins the parts into one text, in order. */
public final class ParamFormatter {

    private ParamFormatter() {
    }

    public static String format(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
