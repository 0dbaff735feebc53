/*
 * Carries one token, set at construction and replaceable through the setter; it has no getter.
 */
package de.dallavex.auto.modules.Network.Models;

public class KeepAliveRequest {

    private String token;
    public KeepAliveRequest(String token){this.token = token;}

    public void setToken(String token) {
        this.token = token;
    }
}
