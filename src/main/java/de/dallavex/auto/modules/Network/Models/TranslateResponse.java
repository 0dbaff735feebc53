/*
 * Gson target with four fields keyed by their own names, plus orderId read from the lowercase
 * orderid key.
 */
package de.dallavex.auto.modules.Network.Models;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class TranslateResponse implements Serializable {
    public String surname;
    public String purpose;
    @SerializedName("orderid") public String orderId;
    public String shortcode;
    public String longcode;
}
