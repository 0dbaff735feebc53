/*
 * Form entry for gender; besides label, required, type and value it carries an Options object with
 * the female and male labels.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Gender  implements Serializable {

    @SerializedName("label")
    public String label;
    @SerializedName("options")
    public Options options;
    @SerializedName("required")
    public Boolean required;
    @SerializedName("type")
    public String type;
    @SerializedName("value")
    public String value;

}
