/*
 * Form entry for placeOfBirth: label, required flag, type and value, filled by Gson and
 * Serializable as a whole.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PlaceOfBirth  implements Serializable {

    @SerializedName("label")
    public String label;
    @SerializedName("required")
    public Boolean required;
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public String value;

}
