/*
 * Form entry for the artistname key of CustomerDataResponse: label, type and value strings plus a
 * required flag, all filled by Gson.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Artistname implements Serializable {

    @SerializedName("label")
    public String label;
    /**
     * Boxed, so null when omitted.
     */
    @SerializedName("required")
    public Boolean required;
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public String value;

}
