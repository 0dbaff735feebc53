/*
 * Mutable Serializable pair of a procedure string and a token, built empty and filled through
 * setters; each field stays null until it is set.
 */
package de.dallavex.auto.modules.Network.Models;

import java.io.Serializable;

public class ChangeProcedureRequest implements Serializable {
    private String procedure;
    private String token;

    public String getProcedure() {
        return procedure;
    }

    public String getToken() {
        return token;
    }

    public void setProcedure(String procedure) {
        this.procedure = procedure;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
