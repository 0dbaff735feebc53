package de.dallavex.auto.modules.Network.Models;

/**
 * The order id a getOrder call is made for.
 */
public class GetOrderRequest {
    private final String orderId;

    public GetOrderRequest(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
