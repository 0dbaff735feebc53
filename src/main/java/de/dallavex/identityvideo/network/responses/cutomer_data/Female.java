/*
 * Holds just the label Gson reads for the female gender option.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Female implements Serializable {

    @SerializedName("label")
    public String label;

}
