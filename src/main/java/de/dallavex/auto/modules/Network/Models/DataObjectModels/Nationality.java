/*
 * Gson-mapped form field with label, required flag, type and value strings bound to identically
 * named JSON keys; Serializable for passing between components.
 */
package de.dallavex.auto.modules.Network.Models.DataObjectModels;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Nationality implements Serializable{

    @SerializedName( "label" )
    public String label;

    @SerializedName( "required" )
    public Boolean required;

    @SerializedName( "type" )
    public String type;

    @SerializedName( "value" )
    public String value;



}
