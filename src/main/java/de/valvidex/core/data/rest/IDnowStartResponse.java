package de.valvidex.core.data.rest;

/** Answer to the start of an automated ident: the key of the session it opened. */
public class IDnowStartResponse {
    public String sessionKey;

    public String getSessionKey() {
        return sessionKey;
    }
}
