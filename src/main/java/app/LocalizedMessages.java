package app;

import java.util.Map;

/** The texts of the current ident by key, and the customer's redirect link. */
public final class LocalizedMessages {

    public static Map<String, String> messages;
    public static String redirectLink;

    private LocalizedMessages() {
    }
}
