/*
 * Holds one token string, fixed by the constructor since no setter exists.
 */
package de.dallavex.auto.modules.Network.Models;

public class CheckStatusRequest {

    private String token;
    public CheckStatusRequest(String token){this.token = token;}
    public String getToken() {
        return token;
    }
}
