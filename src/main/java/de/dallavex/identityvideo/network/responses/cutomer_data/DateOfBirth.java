/*
 * Form entry for dateOfBirth with label, required flag, type and value, read by Gson from
 * same-named keys.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DateOfBirth  implements Serializable {
    @SerializedName("label")
    public String label;
    @SerializedName("required")
    public Boolean required;
    @SerializedName("type")
    public String type;
    /**
     * Kept as text; no date parsing happens here.
     */
    @SerializedName("value")
    public String value;
}
