/*
 * Form entry with label, required flag, type and value, Serializable and filled by Gson from
 * same-named keys.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ImgIdBack   implements Serializable {

    @SerializedName("label")
    public String label;
    @SerializedName("required")
    public Boolean required;
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public String value;

}
