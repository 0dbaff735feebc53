/*
 * Holds a credentials translation result that Gson fills from five lowercase keys; there are
 * getters only, so values cannot be changed after parsing.
 */
package de.dallavex.identityvideo.network.responses;

import com.google.gson.annotations.SerializedName;

public class TranslateCredentialsResponse {
    @SerializedName("longcode")
    private String longcode;
    /**
     * Getter casing follows each field, hence getShortCode beside getLongcode and getOrderid.
     */
    @SerializedName("shortcode")
    private String shortCode;
    @SerializedName("orderid")
    private String orderid;
    @SerializedName("purpose")
    private String purpose;
    @SerializedName("surname")
    private String surname;

    public String getLongcode() {
        return longcode;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getShortCode() {
        return shortCode;
    }

    public String getSurname() {
        return surname;
    }
}
