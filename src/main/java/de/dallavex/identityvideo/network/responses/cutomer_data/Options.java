/*
 * Pairs the female and male option labels that Gender exposes; either is null if its key is
 * absent.
 */
package de.dallavex.identityvideo.network.responses.cutomer_data;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Options implements Serializable {

    @SerializedName("female")
    public Female female;
    @SerializedName("male")
    public Male male;

}
