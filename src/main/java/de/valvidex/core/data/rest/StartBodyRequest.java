/*
 * A mutable request body filled through its two setters. A field that is never set stays null.
 */
package de.valvidex.core.data.rest;

/** Body of POST api/v1/{shortname}/identifications/{token}/start. */
public class StartBodyRequest {
    public String token;
    public StartBodyClientInfo clientInfo;

    public void setToken(String token) {
        this.token = token;
    }

    public void setClientInfo(StartBodyClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }
}
