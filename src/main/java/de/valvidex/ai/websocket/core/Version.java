package de.valvidex.ai.websocket.core;

/** The message protocol version every request and response carries under "version". */
public final class Version {

    public static final String CURRENT = "1.0";

    public static String getCurrent() {
        return CURRENT;
    }

    private Version() {
    }
}
