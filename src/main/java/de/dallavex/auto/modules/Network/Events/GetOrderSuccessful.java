/*
 * Wraps one GetOrderResponse, which the constructor sets and the setter can replace. The getter
 * returns that same reference, so changes made through it are seen by every holder.
 */
package de.dallavex.auto.modules.Network.Events;

import de.dallavex.auto.modules.Network.Models.GetOrderResponse;

public class GetOrderSuccessful {
    private GetOrderResponse orderResponse;

    public GetOrderSuccessful(GetOrderResponse orderResponse){
        this.orderResponse = orderResponse;
    }

    public GetOrderResponse getOrderResponse() {
        return orderResponse;
    }

    public void setOrderResponse(GetOrderResponse orderResponse) {
        this.orderResponse = orderResponse;
    }
}
