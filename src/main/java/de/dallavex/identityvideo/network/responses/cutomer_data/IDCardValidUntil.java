/*
 * Form entry for idCardValidUntil; its value is an unparsed string, so date comparison is up to
 * the caller.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class IDCardValidUntil implements Serializable {

    @SerializedName("label")
    public String label;
    @SerializedName("required")
    public Boolean required;
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public String value;

}
