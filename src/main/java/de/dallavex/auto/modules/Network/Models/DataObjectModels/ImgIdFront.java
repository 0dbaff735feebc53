/*
 * Gson-mapped field with label, required, type and value; Data uses this type for both the
 * img_idFront and img_idBack keys.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ImgIdFront implements Serializable {
    @SerializedName("label") public String label;
    @SerializedName("required") public Boolean required;
    @SerializedName("type") public String type;
    @SerializedName("value") public String value;
}
