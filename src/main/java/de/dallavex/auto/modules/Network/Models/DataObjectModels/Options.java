/*
 * Gson model grouping two nested objects read from the JSON keys "female" and "male".
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Options implements Serializable {

    @SerializedName( "female" )
    public Female female;

    @SerializedName( "male" )
    public Male male;


}
