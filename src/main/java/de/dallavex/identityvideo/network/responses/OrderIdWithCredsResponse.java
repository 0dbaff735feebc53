/*
 * Holds the order reply to a credentials request: Gson fills hasEmail, longCode and orderId from
 * the lowercase keys hasMail, longcode and orderid, and the setters let code build one by hand.
 */
package de.dallavex.identityvideo.network.responses;

import com.google.gson.annotations.SerializedName;

public class OrderIdWithCredsResponse {
    @SerializedName("hasMail")
    private boolean hasEmail;
    @SerializedName("longcode")
    private String longCode;
    @SerializedName("orderid")
    private String orderId;

    public String getLongCode() {
        return longCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public boolean isHasEmail() {
        return hasEmail;
    }

    public void setHasEmail(boolean hasEmail) {
        this.hasEmail = hasEmail;
    }

    public void setLongCode(String longCode) {
        this.longCode = longCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
