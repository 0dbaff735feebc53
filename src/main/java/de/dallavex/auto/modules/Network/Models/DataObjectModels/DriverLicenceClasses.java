/*
 * Gson-mapped form field with label, boxed required flag, type and value; any key missing from the
 * JSON leaves its field null.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DriverLicenceClasses implements Serializable {
    @SerializedName("label") public String label;
    @SerializedName("required") public Boolean required;
    @SerializedName("type") public String type;
    @SerializedName("value") public String value;
}
