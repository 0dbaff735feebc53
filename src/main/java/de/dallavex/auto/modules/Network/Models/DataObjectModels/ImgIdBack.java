/*
 * Gson-mapped field with label, boxed required flag, type and value; a key absent from the JSON
 * leaves that field null.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ImgIdBack implements Serializable {
    @SerializedName("label") public String label;
    @SerializedName("required") public Boolean required;
    @SerializedName("type") public String type;
    @SerializedName("value") public String value;
}
