/*
 * Gson model holding two strings read from the JSON keys "fail" and "success".
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class RedirectUrl implements Serializable{

    @SerializedName( "fail" )
    public String fail;

    @SerializedName( "success" )
    public String success;

}
