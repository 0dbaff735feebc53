/*
 * Holds one public message string, assigned in the constructor and freely mutable.
 */
package de.dallavex.auto.modules.Network.Events;

public class GetOrderFailed {
    public String message;

    public GetOrderFailed(String message){
        this.message = message;
    }
}
