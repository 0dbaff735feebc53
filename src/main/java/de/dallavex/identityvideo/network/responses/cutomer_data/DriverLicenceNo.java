/*
 * Form entry for driverLicenceNo with label, required flag, type and value, each left null by Gson
 * when its key is absent.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DriverLicenceNo implements Serializable {

    @SerializedName("label")
    public String label;
    @SerializedName("required")
    public Boolean required;
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public String value;

}
