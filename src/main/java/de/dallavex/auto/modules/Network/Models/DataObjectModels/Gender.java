/*
 * Gson-mapped form field that adds an options object beside label, required, type and value;
 * absent keys leave their fields null.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Gender implements Serializable {
    @SerializedName("label") public String label;
    @SerializedName("options") public Options options;
    @SerializedName("required") public Boolean required;
    @SerializedName("type") public String type;
    @SerializedName("value") public String value;
}
