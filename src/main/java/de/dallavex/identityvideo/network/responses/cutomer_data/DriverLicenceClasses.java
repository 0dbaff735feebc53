/*
 * Form entry for driverLicenceClasses; the value is one plain string, so any set of classes stays
 * in the text form the server sends.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DriverLicenceClasses  implements Serializable {

    @SerializedName("label")
    public String label;
    @SerializedName("required")
    public Boolean required;
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public String value;

}
