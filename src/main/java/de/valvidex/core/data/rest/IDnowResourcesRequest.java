package de.valvidex.core.data.rest;

/** Body of POST api/v1/resources: the session and the language the texts are wanted in. */
public class IDnowResourcesRequest {
    public final String sessionKey;
    public final String language;

    public IDnowResourcesRequest(String sessionKey, String language) {
        this.sessionKey = sessionKey;
        this.language = language;
    }
}
